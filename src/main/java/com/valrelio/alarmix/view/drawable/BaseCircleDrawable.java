/*
 * Draws a filled circle at the centre of the origin-centred bounds that BaseDrawable sets up,
 * using its own anti-aliased paint whose colour and alpha callers set.
 */
package com.valrelio.alarmix.view.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

public class BaseCircleDrawable extends BaseDrawable {

    /**
     * Kept apart from the paint ShapeDrawable passes into onDraw; setColor and setAlpha change
     * only this one.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected BaseCircleDrawable(Context context) {
        super(context);

    }

    public void setColor(final int color) {
        paint.setColor(color);
    }

    @Override
    public void setAlpha(final int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    protected void onDraw(final Shape shape, final Canvas canvas, final Paint paint) {
        super.onDraw(shape, canvas, paint);
        this.paint.setStrokeWidth(0f);
        canvas.drawCircle(this.getDrawableBounds().centerX(), this.getDrawableBounds().centerY(), 0.5f * (alarmSize * 0f), this.paint);
    }
}
