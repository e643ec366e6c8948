/*
 * Draws one horizontal line along the top edge of the origin-centred bounds, stroked in the first
 * colour of the alarm_inactive_color array at the status_line_height width.
 */
package com.valrelio.alarmix.view.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

import com.valrelio.alarmix.R;

public class TopLineDrawable extends BaseDrawable {

    private Paint linePaint;

    public TopLineDrawable(Context context) {
        super(context);

        TypedArray inactive = context.getResources().obtainTypedArray(R.array.alarm_inactive_color);
        // Falls back to 0, a fully transparent colour, if index 0 of the array holds no usable
        // colour.
        int barColor = inactive.getColor(0, 0);
        inactive.recycle();

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(context.getResources().getDimension(R.dimen.status_line_height));
        linePaint.setColor(barColor);
    }

    @Override
    protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
        super.onDraw(shape, canvas, paint);

        // Both ends share the top y, centre minus half height: a 400 by 200 canvas gives a line
        // from (-200,-100) to (200,-100). A stroke is centred on its line, so half its width lies
        // above that edge.
        float startX = getDrawableBounds().centerX() - getHalfWidth();
        float endX = getDrawableBounds().centerX() + getHalfWidth();
        float startY = getDrawableBounds().centerY() - getHalfHeight();
        float endY = getDrawableBounds().centerY() - getHalfHeight();

        canvas.drawLine(startX, startY, endX, endY, linePaint);
    }
}
