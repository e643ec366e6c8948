/*
 * Draws one white, 2px, open chevron made of two stroked lines inside its bounds. Its alpha lives
 * in a single paint created in the constructor, so when AlarmOffView's animator calls setAlpha,
 * the next onDraw shows the change.
 */
package com.valrelio.alarmix.view.slide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.shapes.Shape;

import com.valrelio.alarmix.view.drawable.BaseDrawable;

public final class ArrowOffDrawable extends BaseDrawable {

    private Paint strokePaint;

    @Override
    public final int getAlpha() {
        return 0;
    }

    @Override
    public final void setAlpha(int alpha) {
        this.strokePaint.setAlpha(alpha);
    }

    protected ArrowOffDrawable(Context context) {
        super(context);
        this.strokePaint = new Paint();
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStrokeWidth(2.0F);
        this.strokePaint.setColor(Color.WHITE);
    }

    @Override
    protected final void onDraw(Shape shape, Canvas canvas, Paint paint) {
        super.onDraw(shape, canvas, paint);
        float left = this.getDrawableBounds().left;
        float top = this.getDrawableBounds().top;
        float right = this.getDrawableBounds().right;
        float bottom = this.getDrawableBounds().bottom;
        Path path = new Path();
        // The path goes from the top-left corner to the right edge at y = 0, then to the
        // bottom-left corner. It is stroked, not filled, so only the two lines show.
        path.moveTo(left, top);
        path.lineTo(right, 0.0F);
        path.lineTo(left, bottom);
        canvas.drawPath(path, this.strokePaint);
    }
}
