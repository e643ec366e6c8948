/*
 * Hit region for the ring drag; MorphController tests it before every other region and skips
 * trigger for it.
 */
package com.valrelio.alarmix.view.morph;

import com.valrelio.alarmix.view.polygon.geometry.Point;
import com.valrelio.alarmix.view.polygon.geometry.PolygonBuilder;

public final class RingMorph extends MorphShape {

    public RingMorph(float scale) {
        super(scale);
    }

    /**
     * The ring has no tap action. MorphController returns before calling trigger whenever current
     * is a RingMorph, so this throw is not reached from there.
     */
    @Override
    public final void trigger() {
        throw new UnsupportedOperationException();
    }

    @Override
    protected final void buildPath(float scale) {
        // Thirty-three vertices make one closed outline. The first seventeen run round the outer
        // edge through top, right, bottom and left. The next fifteen run round the inner edge in
        // the reverse order: top, left, bottom, right, back to top. The last vertex returns near
        // the start. The two short edges at the top form a thin seam joining the loops, so the
        // outline bounds only the band between them, and the centre, where the central button
        // region sits, lies outside it. With scale 480 the outer vertex furthest right is (457.8,
        // 242.5).
        path = new PolygonBuilder()
                .addPoint(new Point(0.37708333F * scale, 0.059375F * scale))
                .addPoint(new Point(0.53541666F * scale, 0.048333332F * scale))
                .addPoint(new Point(0.6802083F * scale, 0.08708333F * scale))
                .addPoint(new Point(0.82458335F * scale, 0.18020834F * scale))
                .addPoint(new Point(0.91979164F * scale, 0.32875F * scale))
                .addPoint(new Point(0.95375F * scale, 0.5052083F * scale))
                .addPoint(new Point(0.91979164F * scale, 0.67083335F * scale))
                .addPoint(new Point(0.82395834F * scale, 0.82395834F * scale))
                .addPoint(new Point(0.66F * scale, 0.9245833F * scale))
                .addPoint(new Point(0.48375F * scale, 0.95666665F * scale))
                .addPoint(new Point(0.30625F * scale, 0.9135417F * scale))
                .addPoint(new Point(0.15458333F * scale, 0.79791665F * scale))
                .addPoint(new Point(0.065625F * scale, 0.64125F * scale))
                .addPoint(new Point(0.045416668F * scale, 0.4625F * scale))
                .addPoint(new Point(0.092708334F * scale, 0.29208332F * scale))
                .addPoint(new Point(0.2025F * scale, 0.15520833F * scale))
                .addPoint(new Point(0.36833334F * scale, 0.062083334F * scale))
                .addPoint(new Point(0.40791667F * scale, 0.19541667F * scale))
                .addPoint(new Point(0.31666666F * scale, 0.24125F * scale))
                .addPoint(new Point(0.228125F * scale, 0.33375F * scale))
                .addPoint(new Point(0.18583333F * scale, 0.45666668F * scale))
                .addPoint(new Point(0.19625F * scale, 0.5879167F * scale))
                .addPoint(new Point(0.27041668F * scale, 0.72083336F * scale))
                .addPoint(new Point(0.41083333F * scale, 0.80375F * scale))
                .addPoint(new Point(0.565625F * scale, 0.8066667F * scale))
                .addPoint(new Point(0.70166665F * scale, 0.746875F * scale))
                .addPoint(new Point(0.78791666F * scale, 0.634375F * scale))
                .addPoint(new Point(0.815625F * scale, 0.50166667F * scale))
                .addPoint(new Point(0.7895833F * scale, 0.37291667F * scale))
                .addPoint(new Point(0.696875F * scale, 0.25166667F * scale))
                .addPoint(new Point(0.57604164F * scale, 0.19F * scale))
                .addPoint(new Point(0.41875F * scale, 0.19375F * scale))
                .addPoint(new Point(0.37958333F * scale, 0.06979167F * scale))
                .build();
    }
}
