/*
 * Draws a single time string centered in the drawable's bounds, in bold, with a font size of half
 * the bounds height. The setters only store values; getTextPaint builds a fresh Paint from
 * textColor and alpha on every draw, so changes show on the next draw.
 */
package com.valrelio.alarmix.view.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

public class AlarmMainTimeDrawable extends BaseDrawable {
	private String time;
	private int textColor;
	private int alpha = 255;
	private int alphaTextColor;

	/**
	 * draw measures and draws this string, so it must be set before the first draw.
	 */
	public void setTime(String time) {
		this.time = time;
	}

	public void setTextColor(int color) {
		this.textColor = color;
	}

	public int getAlphaTextColor() {
		return alphaTextColor;
	}

	public void setAlphaTextColor(int alphaTextColor) {
		this.alphaTextColor = alphaTextColor;
	}
	
	@Override
	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	@Override
	protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
		super.onDraw(shape, canvas, paint);
		// Font size follows the bounds height: a bounds 100 px tall gives 50 px text.
		float fontSize = getDrawableBounds().height() * 0.5f;
		Paint textPaint = getTextPaint();
		textPaint.setTextSize(fontSize);
		// Subtracting half the measured width from centerX centers the text horizontally.
		float half = 0.5f * textPaint.measureText(time);
		float sx = getDrawableBounds().centerX() - half;
		// The baseline sits 0.3 of the font size below centerY, so a 50 px font puts it 15 px
		// below center (then 1.3 px more when drawn).
		float sy = getDrawableBounds().centerY() + (fontSize * 0.5f * 0.6f);
		canvas.drawText(time, sx, sy+1.3f, textPaint);
	}

	private Paint getTextPaint() {
		Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(textColor);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setAntiAlias(true);
		textPaint.setTypeface(null);
		textPaint.setFakeBoldText(true);
		// The alpha set here replaces the alpha from textColor; it is opaque until setAlpha is
		// called.
		textPaint.setAlpha(alpha);
		return textPaint;
	}
	
	protected AlarmMainTimeDrawable(Context context) {
		super(context);
	}
}
