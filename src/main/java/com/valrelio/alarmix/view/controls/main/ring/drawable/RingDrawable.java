/*
 * Builds the main ring face from stacked child drawables: a progress arc or a secondary arc, a
 * background image that goes with that arc, a fixed four-ring image, a rotating ring of ticks and
 * the time text. Callers push state through setters for angles, colours and time, and each setter
 * passes the values on to the children. onDraw uses the last angle given to setAngle to choose
 * which arc and background to paint. initRingColor is what creates the tick paints and dot lists,
 * which the ticks use when they are drawn and recoloured.
 */
package com.valrelio.alarmix.view.controls.main.ring.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.Shape;

import com.valrelio.alarmix.R;
import com.valrelio.alarmix.core.DisplayUtils;
import com.valrelio.alarmix.core.TimeOfDay;
import com.valrelio.alarmix.view.drawable.BaseDrawable;

public final class RingDrawable extends BaseDrawable {

    private float angle;
    private RingRotatingDrawable rotatingRing;
    private RingTimeDrawable timeDrawable;
    private RingProgressArcDrawable progressArc;
    private RingSecondaryArcDrawable secondaryArc;
    /**
     * Holds both arcs so setAngle, setEndAngle and setArcAlpha update them together.
     */
    private RingArcDrawable[] arcs;
    private Drawable background;
    private Drawable background24;
    private Drawable fourRing;
    /**
     * Used only in the constructor, to centre each image's bounds through DisplayUtils.
     */
    private Drawable[] backgrounds;

    public RingDrawable(Context context, TypedArray typedArray) {
        super(context);

        rotatingRing = new RingRotatingDrawable(context, typedArray);
        timeDrawable = new RingTimeDrawable(context, typedArray);

        this.background = context.getResources().getDrawable(R.drawable.one_bg);
        this.background24 = context.getResources().getDrawable(R.drawable.one_bg24);
        this.fourRing = context.getResources().getDrawable(R.drawable.four_ring);
        this.progressArc = new RingProgressArcDrawable(context, typedArray);
        this.secondaryArc = new RingSecondaryArcDrawable(context, typedArray);
        this.arcs = new RingArcDrawable[2];
        this.arcs[0] = this.progressArc;
        this.arcs[1] = this.secondaryArc;
        this.backgrounds = new Drawable[3];
        this.backgrounds[0] = this.background;
        this.backgrounds[1] = this.background24;
        this.backgrounds[2] = this.fourRing;

        timeDrawable.setDrawableBounds(getDrawableBounds());

        for (RingArcDrawable arcDrawable : this.arcs){
            arcDrawable.setDrawableBounds(getDrawableBounds());
        }

        for (Drawable item : this.backgrounds){
            DisplayUtils.centerBounds(item);
        }
    }

    public final void setTimeColor(int color){
        timeDrawable.setTimeColor(color);
    }

    public final void setProgressColor(int color){
        progressArc.setColor(color);
        secondaryArc.setColor(color);
    }

    public final void initRingColor(int color){
        rotatingRing.init(color);
    }

    public final void setRingColor(int color){
        rotatingRing.setColor(color);
    }

    public final RingTimeDrawable getTimeDrawable(){
        return timeDrawable;
    }

    /**
     * time must not be null; the child receives time.copy() rather than the caller's object.
     */
    public final void setTime(final TimeOfDay time){
        timeDrawable.setTime(time.copy());
    }

    /**
     * The same angle becomes the tick rotation and the start of both arcs. It is also kept so
     * onDraw can choose its mode.
     */
    public final void setAngle(float angle){
        this.angle = angle;
        rotatingRing.setAngle(angle);

        for (final RingArcDrawable arc: arcs){
            arc.setStartAngle(angle);
        }
    }

    public final void setEndAngle(float angle){
        for (final RingArcDrawable arc: arcs){
            arc.setEndAngle(angle);
        }
    }

    public final void setArcAlpha(int alpha){
        for (RingArcDrawable arc: arcs){
            arc.setAlpha(alpha);
        }
    }

    @Override
    protected final void onDraw(Shape shape, Canvas canvas, Paint paint) {
        super.onDraw(shape, canvas, paint);

        // 0: below 342 degrees, 1: last 18 degrees of the first turn, -1: past a full turn
        int mode = -2;

        if ((angle >= 0.0f) & (angle < 342.0f)){
            mode = 0;
        } else if ((angle >= 342.0f) & (angle <= 360.0f))
        {
            mode = 1;
        } else if ((angle > 360.0f))
        {
            mode = -1;
		}

        if (mode >= 0){
            switch (mode){
                case 0:
                    // Both scales are reset here because progressArc keeps whatever values mode 1
                    // last set.
                    progressArc.setStrokeScale(1.0f);
                    progressArc.setBoundsScale(1.0f);
                    break;
                case 1:
                    // Shrinks the stroke linearly over the last 18 degrees: at 342 the factor is
                    // 1, at 351 it is 1 - 9 * 0.6 / 18 = 0.7, and at 360 it is 0.4.
                    float scaleStroke = scaleFactor(0.6f);
                    // Uses the same ramp with a much smaller step, so at 360 the arc bounds shrink
                    // only to about 0.97 of normal.
                    float scaleBounds = scaleFactor(0.029999971f);

                    progressArc.setStrokeScale(scaleStroke);
                    progressArc.setBoundsScale(scaleBounds);
                    break;
            }
            // The arc is drawn before its background image, so the image paints over it wherever
            // they overlap.
            progressArc.draw(canvas);
            this.background.draw(canvas);
        } else if (mode == -1){
            secondaryArc.draw(canvas);
            this.background24.draw(canvas);
        }

        // These three layers come after the mode branch in this order, so the ticks and the time
        // sit above any arc and background.
        this.fourRing.draw(canvas);
        rotatingRing.draw(canvas);
        timeDrawable.draw(canvas);
    }

    /**
     * 18 - (360 - angle) is the number of degrees past 342, which runs from 0 to 18 within mode 1.
     * The result subtracts value for every 18 of those degrees from 1.
     */
    private float scaleFactor(float value){
        return 1.0f - (18.0f - (360.0f - angle)) * (value / 18.0f);
    }
}
