/*
 * Draws one horizontal anti-aliased line centred across the drawable's bounds. The colour and
 * alpha kept on the instance are applied at draw time. The stroke width is read once from a
 * dimension resource.
 */
package com.valrelio.alarmix.view.controls.alarmic.status;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

import com.valrelio.alarmix.R;
import com.valrelio.alarmix.view.drawable.BaseDrawable;

public final class StatusLineDrawable extends BaseDrawable {

    private int color;
    private int alpha;
    private float strokeWidth;

    public StatusLineDrawable(final Context context) {
        super(context);
        // The line is opaque until setAlpha is called. Its colour stays 0 until setColor is
        // called.
        alpha = 255;
        super.context = context;
        final Resources resources = context.getResources();
        // getDimension returns the size already converted to pixels for the current display
        // density.
        strokeWidth = resources.getDimension(R.dimen.status_line_height);
    }

    public final void setColor(final int color) {
        this.color = color;
    }

    @Override
    public final void setAlpha(final int alpha) {
        this.alpha = alpha;
    }

    @Override
    protected final void onDraw(final Shape shape, final Canvas canvas, final Paint paint) {
        super.onDraw(shape, canvas, paint);

        final float x1 = getDrawableBounds().centerX() - getHalfWidth();
        final float x2 = getDrawableBounds().centerX() + getHalfWidth();
        // Example: with a bounds centre of (100, 50), a half width of 40 and a half height of 10,
        // the line runs from (60, 40) to (140, 40).
        final float y = getDrawableBounds().centerY() - getHalfHeight();

        // A new Paint is built on each draw, so the paint passed in by the base class keeps its
        // own settings.
        final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(color);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setAntiAlias(true);
        // This must come after setColor, because setColor also replaces the alpha with the
        // colour's own alpha channel.
        linePaint.setAlpha(alpha);
        canvas.drawLine(x1, y, x2, y, linePaint);
    }
}
