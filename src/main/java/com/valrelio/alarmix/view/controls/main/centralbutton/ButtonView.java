/*
 * Shows the central on/off button as two drawables taken from one resource array. Index 0 is the
 * "on" image and index 1 the "off" image. Both are stacked in a LayerDrawable that onDraw paints.
 * A ButtonState object decides what applyState does. bindController sets the controller and the
 * starting state, and each applyState lets the current state replace itself with the opposite
 * state and then call the controller.
 */
package com.valrelio.alarmix.view.controls.main.centralbutton;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import com.valrelio.alarmix.R;
import com.valrelio.alarmix.controllers.AlarmController;
import com.valrelio.alarmix.core.DisplayUtils;
import com.valrelio.alarmix.view.GravityView;

public class ButtonView extends GravityView {

    private TypedArray onDrawableArray;
    private Drawable onDrawable;
    private TypedArray offDrawableArray;
    private Drawable offDrawable;
    private LayerDrawable layerDrawable;
    private Drawable[] drawables;
    private ButtonState state;
    private AlarmController alarmViewController;

    public ButtonView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final Resources resources = context.getResources();

        // This state holds until bindController replaces it.
        state = OffState.getInstance();

        // The same array is obtained twice, once for each image, and both copies are recycled
        // below once their drawable has been read.
        onDrawableArray = resources.obtainTypedArray(R.array.central_alarm_onoffbutton_drawables);
        onDrawable = onDrawableArray.getDrawable(0);

        offDrawableArray = resources.obtainTypedArray(R.array.central_alarm_onoffbutton_drawables);
        offDrawable = offDrawableArray.getDrawable(1);

        onDrawableArray.recycle();
        offDrawableArray.recycle();

        DisplayUtils.centerBounds(onDrawable);
        DisplayUtils.centerBounds(offDrawable);

        // At first the "on" image is fully visible and the "off" image is fully transparent, so
        // the button shows "on".
        onDrawable.setAlpha(255);
        offDrawable.setAlpha(0);

        drawables = new Drawable[2];
        // A LayerDrawable paints index 0 first, so the "on" image is drawn over the "off" image.
        drawables[0] = offDrawable;
        drawables[1] = onDrawable;
        layerDrawable = new LayerDrawable(drawables);
    }


    public final void bindController(final AlarmController controller, final boolean active) {
        alarmViewController = controller;
        // An active alarm starts in OffState, so the first applyState disables it; an inactive
        // alarm starts in OnState, so the first applyState enables it.
        if (active) {
            state = OffState.getInstance();
        } else {
            state = OnState.getInstance();
        }
    }

    /**
     * bindController must have run first, because both states call getAlarmViewController() on
     * this view.
     */
    public final void applyState() {
        state.updateState(this);
    }

    public void setState(final ButtonState state) {
        this.state = state;
    }

    public AlarmController getAlarmViewController() {
        return alarmViewController;
    }

    public Drawable getOnButtonDrawable() {
        return onDrawable;
    }

    public Drawable getOffButtonDrawable() {
        return offDrawable;
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        layerDrawable.draw(canvas);
    }
}
