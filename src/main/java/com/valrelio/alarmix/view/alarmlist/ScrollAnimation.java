/*
 * Scrolls the list to the right edge of its last child on every frame, so the view keeps up as an
 * expanding tile widens the container.
 */
package com.valrelio.alarmix.view.alarmlist;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ScrollAnimation extends Animation {
    private AlarmListManager manager;

    ScrollAnimation(AlarmListManager manager) {
        this.manager = manager;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        // Read on each frame because the edge moves as the tile grows.
        int x = manager.container.getChildAt(manager.container.getChildCount() - 1).getRight();
        int y = manager.container.getChildAt(manager.container.getChildCount() - 1).getTop();

        manager.scrollView.scrollTo(x, y);
        manager.scrollView.requestLayout();
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
