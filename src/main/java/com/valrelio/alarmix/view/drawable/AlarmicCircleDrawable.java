/*
 * Draws one stroked circle centered on the canvas origin. The constructor reads the stroke and
 * radius ratios, both defaulting to 0.7, and scales them by density against alarmSize. The color
 * and alpha setters change the drawable's own paint.
 */
package com.valrelio.alarmix.view.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

import com.valrelio.alarmix.AlarmixResourceIds;
import com.valrelio.alarmix.core.DisplayUtils;

public class AlarmicCircleDrawable extends BaseDrawable
{
	private Paint paint;
	private float radiusScale;
	private float radius;	
	
	public AlarmicCircleDrawable(Context context, TypedArray attributes) {
		super(context);
		float strokeDpi = attributes.getFloat(AlarmixResourceIds.alarmic_circle_line_width, 0.7f); 
		// The ratio is scaled by density against alarmSize first, then converted from dp to
		// pixels.
		float strokeWidth = DisplayUtils.dpToPixels(context, DisplayUtils.scaleByDensity(context, this.alarmSize, strokeDpi));

		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(strokeWidth);
		
		float circleRatio = attributes.getFloat(AlarmixResourceIds.alarmic_circle_relative_radius, 0.7f); 
		radiusScale = DisplayUtils.scaleByDensity(context, this.alarmSize, circleRatio);
		// The radius is half of alarmSize times the scale: alarmSize 300 with a scale of 0.7 gives
		// 105 px.
		radius = 0.5f * this.alarmSize * radiusScale;
	}
	
	public int getColor() {
		return paint.getColor();
	}
	
	/**
	 * Paint.setColor also sets the alpha from the color, so it replaces any earlier setAlpha
	 * value.
	 */
	public void setColor(int color) {
		paint.setColor(color);
	}
	
	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}
	
	@Override
	protected void onDraw(Shape shape, Canvas canvas, Paint paint)	{
		super.onDraw(shape, canvas, paint);
		// Uses this.paint rather than the paint passed in, so only the stroke, color and alpha set
		// here apply.
		canvas.drawCircle(0, 0, radius, this.paint); // (0, 0) = center, radius, paint object
	}
}
