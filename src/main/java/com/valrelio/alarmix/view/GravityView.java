/*
 * Turns the view's gravity attribute into a canvas origin. The constructor reads gravity from the
 * styled attributes and defaults to center. onMeasure sizes the view from its specs, then turns
 * the gravity into x and y translation offsets. onDraw shifts the canvas by those offsets, so
 * anything drawn on it afterwards is placed relative to that anchor point. The offsets only hold
 * real values after a measure pass. The styled attributes are kept so they can be read again
 * through getAttributes.
 */
package com.valrelio.alarmix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Build;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.valrelio.alarmix.AlarmixResourceIds;

/**
 * View that helps to better handle gravity and redraws
 */
public class GravityView extends View {
    private int gravity;
    private float translationOffsetY;
    private float translationOffsetX;
    private int measuredWidth;
    private int measuredHeight;

    private int position;

    protected Context context;

    protected float getTranslationOffsetY() {
        return translationOffsetY;
    }

    protected float getTranslationOffsetX() {
        return translationOffsetX;
    }

    /**
     * Obtained once in the constructor and held for the view's lifetime, so more values can be
     * read from it later.
     */
    private final TypedArray attributes;

    public GravityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setFocusable(true);
        setClickable(true);
        this.attributes = context.obtainStyledAttributes(attrs, AlarmixResourceIds.alarmic);
        this.gravity = attributes.getInteger(AlarmixResourceIds.alarmic_android_gravity, Gravity.CENTER);
    }

    public TypedArray getAttributes() {
        return attributes;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Moves the origin to the gravity anchor; later drawing on this canvas is offset by it.
        canvas.translate(translationOffsetX, translationOffsetY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuredHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        measuredWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
        int translateX = measuredWidth;
        int translateY = measuredHeight;

        int absoluteGravity = gravity;
        // Below Jelly Bean the raw value is used; masking still reduces START and END to LEFT and
        // RIGHT, because the relative flag lies outside the horizontal mask.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            absoluteGravity = GravityCompat.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(this));
        }

        switch (absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                translateX = 0;
                break;
            // RIGHT keeps the full width, which anchors at the right edge.
            case Gravity.RIGHT:
                break;
            // Any other horizontal value, including CENTER_HORIZONTAL or none, centres the anchor:
            // a 300 px wide view gets an x offset of 150.
            default:
                translateX = translateX / 2;
                break;
        }

        switch (absoluteGravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                translateY = 0;
                break;
            case Gravity.BOTTOM:
                break;
            // Vertical works the same way: TOP gives 0, BOTTOM the full height, and anything else
            // half of it.
            default:
                translateY = translateY / 2;
                break;
        }

        this.translationOffsetX = translateX;
        this.translationOffsetY = translateY;
    }

    /**
     * @return Current position
     */
    public int getPosition() {
        return position;
    }

    /**
     * Set position
     * @param position New position
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public final void redraw() {
        invalidate();
    }
}
