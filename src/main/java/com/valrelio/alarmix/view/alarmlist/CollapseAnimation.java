/*
 * Shrinks the manager's selected tile from its starting width to nothing, then hides it.
 */
package com.valrelio.alarmix.view.alarmlist;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class CollapseAnimation extends Animation {
    private int startWidth;
    private AlarmListManager manager;

    CollapseAnimation(AlarmListManager manager, int width) {
        this.manager = manager;
        startWidth = width;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        // On the last frame the tile is set GONE rather than sized to zero. Before that its width
        // falls linearly: 200 px at 0.25 gives 150 px.
        if (interpolatedTime == 1f) {
            manager.selectedView.setVisibility(View.GONE);
        } else {
            manager.selectedView.getLayoutParams().width = startWidth - (int) (startWidth * interpolatedTime);
            manager.selectedView.requestLayout();
        }
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
