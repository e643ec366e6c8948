/*
 * Draws a volume indicator by handing its painting to one VolumeDrawable. setVolume passes the
 * level to that drawable, and onDraw paints it over the base GravityView drawing.
 */
package com.valrelio.alarmix.view.controls.volume;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.valrelio.alarmix.R;
import com.valrelio.alarmix.core.MelodyPlayer;
import com.valrelio.alarmix.view.GravityView;
import com.valrelio.alarmix.view.controls.volume.drawable.VolumeDrawable;

public class VolumeView extends GravityView {
    /**
     * Created in the constructor and shared by setVolume and onDraw.
     */
    private VolumeDrawable drawer;

    public VolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawer = new VolumeDrawable(context);

        MelodyPlayer.getInstance(context);
    }

    public float getViewWidth() {
        // Reads the width from a dimension resource, converted to pixels.
        return context.getResources().getDimension(R.dimen.volume_width);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View.MeasureSpec.getSize(widthMeasureSpec);
    }

    public void setVolume(float volume) {
      drawer.setLevel(volume);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs after super.onDraw, so the drawable paints on top of the base drawing.
        drawer.draw(canvas);
    }
}
