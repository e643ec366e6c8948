/*
 * Draws text along an arc. The arc rectangle is the drawable bounds with each edge multiplied by
 * scale, and the arc runs 100 degrees counterclockwise from startAngle. The canvas is rotated 180
 * degrees about its origin before drawTextOnPath lays the text along the path.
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

public class ArcText180Drawable extends ArcTextBaseDrawable  {
	
	public ArcText180Drawable(Context context, String text, TypedArray attributes) {
		super(context, text);
		// Sets size from the alarm_size dimension, replacing what the base set. Index 35 of
		// attributes gives the radius scale, defaulting to 0.5.
		this.size = context.getResources().getDimension(R.dimen.alarm_size);
		float radiusRatio = attributes.getFloat(AlarmixResourceIds.alarmic_snooze_relative_radius, 0.5f);
		this.scale = DisplayUtils.scaleByDensity(context, this.size, radiusRatio);
	}
	
	@Override
	public void setStartAngle(float angle) {
		this.startAngle = angle;
	}
	
	@Override
	public void setColor(int color) {
		this.color = color;
	}
	
	@Override
	protected void onDraw(Shape shape, Canvas canvas, Paint paint)
	{
		super.onDraw(shape, canvas, paint);
		// Multiplying each edge shrinks bounds centered on the origin evenly: (-100, -100, 100,
		// 100) with scale 0.5 becomes (-50, -50, 50, 50).
		float l = getDrawableBounds().left * this.scale;
		float t = getDrawableBounds().top * this.scale;
		float r = getDrawableBounds().right * this.scale;
		float b = getDrawableBounds().bottom * this.scale;
		RectF arcRect = new RectF(l, t, r, b);
		Path arcPath = new Path(); 
		// A negative sweep runs counterclockwise, and the text follows the path in that direction.
		arcPath.addArc(arcRect, this.startAngle, -100);
		Paint textPaint = new Paint();
		textPaint.setColor(this.color);
	    textPaint.setStyle(Paint.Style.FILL);
	    textPaint.setAntiAlias(true);
	    textPaint.setTextSize(this.textSize);
	    // The rotation is about the canvas origin, so it turns the arc and its text to the
	    // opposite side.
	    canvas.rotate(180);
	    canvas.drawTextOnPath(this.text, arcPath, 0, 0, textPaint);
	    canvas.restore();
	}
}
