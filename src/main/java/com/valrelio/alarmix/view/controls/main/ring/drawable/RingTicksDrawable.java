/*
 * Draws the ring of ticks: an inner and an outer set of small filled circles around the origin,
 * plus a larger coloured spot above it. The constructor only reads the size ratios. init creates
 * the paints and builds both dot lists, and onDraw and setColor use them. Dot positions are based
 * on the alarm_size dimension resource, while the dot and spot radii are based on the alarmSize
 * field.
 */
package com.valrelio.alarmix.view.controls.main.ring.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

import com.valrelio.alarmix.AlarmixResourceIds;
import com.valrelio.alarmix.R;
import com.valrelio.alarmix.core.DisplayUtils;
import com.valrelio.alarmix.view.drawable.BaseDrawable;

import java.util.ArrayList;

public final class RingTicksDrawable extends BaseDrawable {

    private Paint centerPaint;
    private Paint outerDotPaint;
    private Paint innerDotPaint;

    private float centerX;
    private float centerY;
    private float dotRadius;
    private float centerRadius;
    /**
     * The three ratios are fractions from styled attributes (defaults 0.9, 0.2 and 0.2), each
     * passed through DisplayUtils with alarmSize.
     */
    private float ringRatio;
    private float dotRatio;
    private float centerRatio;
    private ArrayList<RingPoint> outerDots;
    private ArrayList<RingPoint> innerDots;

    public RingTicksDrawable(Context context, TypedArray typedArray) {
        super(context);
        
        ringRatio = typedArray.getFloat(AlarmixResourceIds.alarmic_ring_spot_relative_distance, 0.9f);
        ringRatio = DisplayUtils.scaleByDensity(context, alarmSize, ringRatio);

        dotRatio = typedArray.getFloat(AlarmixResourceIds.alarmic_ring_spot_relative_size, 0.2f);
        dotRatio = DisplayUtils.scaleByDensity(context, alarmSize, dotRatio);

        centerRatio = typedArray.getFloat(AlarmixResourceIds.alarmic_ring_color_spot_relative_size, 0.2f);
        centerRatio = DisplayUtils.scaleByDensity(context, alarmSize, centerRatio);
    }

    public final void init(int color) {
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setAntiAlias(true);
        outerDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerDotPaint.setStyle(Paint.Style.FILL);
        outerDotPaint.setColor(-10131866);
        innerDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerDotPaint.setStyle(Paint.Style.FILL);
        innerDotPaint.setColor(-13421773);
        this.centerX = 0.0f;
        // The coloured spot sits straight above the origin at distance alarmSize * ringRatio,
        // because canvas y grows downward.
        this.centerY = -(this.alarmSize * ringRatio);
        this.dotRadius = this.alarmSize * dotRatio;
        this.centerRadius = this.alarmSize * centerRatio;
        centerPaint.setColor(color);
        // Both lists are rebuilt on each init call, replacing any earlier dots.
        this.buildInnerDots();
        this.buildOuterDots();
    }

    @Override
    protected final void onDraw(Shape shape, Canvas canvas, Paint paint) {
        super.onDraw(shape, canvas, paint);

        for (RingPoint dot : outerDots){
            canvas.drawCircle(dot.x, dot.y, dotRadius, outerDotPaint);
        }

        for (RingPoint dot : innerDots){
            canvas.drawCircle(dot.x, dot.y, dotRadius, innerDotPaint);
        }

        // The spot is drawn after both dot sets, so it covers any dot beneath it.
        canvas.drawCircle(this.centerX, this.centerY, this.centerRadius, this.centerPaint);
    }

    public final void setColor(int color) {
        centerPaint.setColor(color);
    }

    private void buildOuterDots() {
        outerDots = new ArrayList<>();
        float radius = this.context.getResources().getDimension(R.dimen.alarm_size);

        float angle = 0.0f;
        int dotsCount = 28;

        // Index 0 is skipped, so 27 dots are added at 18 * i degrees for i from 1 to 27.
        for (int i = 0; i < dotsCount; ++i) {
            if (i != 0) {
                // Outer dots lie on a radius 0.995 times the inner one. They are turned a further
                // 0.32 radians from the inner dot with the same index.
                float x = (float) (ringRatio * radius * 0.995f * Math.cos(Math.toRadians(angle) + 0.32f));
                float y = (float) (ringRatio * radius * 0.995f * Math.sin(Math.toRadians(angle) + 0.32f));
                outerDots.add(new RingPoint(x, y));

            }
            angle += 18.0f;
        }
    }

    private void buildInnerDots() {
        innerDots = new ArrayList<>();
        float radius = this.context.getResources().getDimension(R.dimen.alarm_size);

        float angle = 0.0f;
        int dotsCount = 28;

        for (int i = 0; i < dotsCount; ++i) {
            if (i != 0) {
                // Inner dot i lies at 18 * i degrees on a circle of radius ringRatio * alarm_size.
                // For i = 5 that is 90 degrees: x is 0 and y is positive, straight below the
                // origin.
                float x = (float) (ringRatio * radius * Math.cos(Math.toRadians(angle)));
                float y = (float) (ringRatio * radius * Math.sin(Math.toRadians(angle)));
                innerDots.add(new RingPoint(x, y));

            }
            angle += 18.0f;
        }
    }

}
