/*
 * Draws a string along a half-circle arc whose oval is the drawable's bounds scaled by a factor
 * fixed at construction. The constructor reads the alarm size dimension and a relative radius
 * attribute once. Each onDraw lets the base class draw first, then builds the arc path and a fresh
 * fill paint from the inherited colour, text size and start angle, and writes the text along the
 * arc.
 */
package com.valrelio.alarmix.view.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

import com.valrelio.alarmix.AlarmixResourceIds;
import com.valrelio.alarmix.R;
import com.valrelio.alarmix.core.DisplayUtils;

/**
 *
 * draws text along a half-circle arc
 */
public class ArcTextDrawable extends ArcTextBaseDrawable {

	public ArcTextDrawable(Context context, String name, TypedArray attributes) {
		super(context, name);

		// size is the alarm_size dimension in pixels. The relative radius attribute falls back to
		// 0.5 when absent, and DisplayUtils.scaleByDensity combines the two into the factor onDraw
		// multiplies each bounds edge by.
		size = context.getResources().getDimension(R.dimen.alarm_size);
		float scale = attributes.getFloat(AlarmixResourceIds.alarmic_weekday_relative_radius, 0.5f);
		this.scale = DisplayUtils.scaleByDensity(context, size, scale);
	}


	@Override
	protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
		super.onDraw(shape, canvas, paint);

		// Every edge is multiplied by the same factor, so the oval is scaled about the origin:
		// bounds (-200,-100,200,100) with scale 0.5 give (-100,-50,100,50).
		float left = this.getDrawableBounds().left * scale;
		float top = this.getDrawableBounds().top * scale;
		float right = this.getDrawableBounds().right * scale;
		float bottom = this.getDrawableBounds().bottom * scale;
		RectF textRect = new RectF(left, top, right, bottom);
		Path path = new Path();
		// addArc sweeps 180 degrees clockwise from startAngle, and drawTextOnPath with zero
		// offsets starts the text at the beginning of that arc, sitting on its baseline.
		path.addArc(textRect, startAngle, 180f);


		Paint textPaint = new Paint();
		textPaint.setColor(color);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(textSize);


		canvas.drawTextOnPath(text, path, 0 , 0 , textPaint);

	}

	
}
