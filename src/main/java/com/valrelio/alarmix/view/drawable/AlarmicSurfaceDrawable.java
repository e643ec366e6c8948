/*
 * Draws a red debug crosshair and a small circle. The canvas is shifted by half the int width and
 * height so both lines pass through the origin, then restored. The circle is drawn afterwards in
 * the caller's coordinates. Both draw and onDraw go through the same method.
 */
package com.valrelio.alarmix.view.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.shapes.Shape;

import com.valrelio.alarmix.core.DisplayUtils;

public class AlarmicSurfaceDrawable extends BaseDrawable
{
	private int width;
	private int height;

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	@Override
	protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
		super.onDraw(shape, canvas, paint);
		drawCrosshair(canvas);
	}

	@Override
	public void draw(Canvas canvas) {
		drawCrosshair(canvas);
	}
	
	private void drawCrosshair(Canvas canvas)
	{
		canvas.save();
		// Integer division: width 101 gives a shift of -50, so the vertical line at x = 50 lands
		// on x = 0.
		canvas.translate(-(width / 2), -(height / 2));
		Paint paint = new Paint();
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		Path path = null;
		
		// draw middle vertical line
		path = new Path();
		path.moveTo(width / 2, 0);
		path.lineTo(width / 2, height);
		canvas.drawPath(path, paint);
		
		// draw middle horisontal line
		path = new Path();
		path.moveTo(0, height/2);
		path.lineTo(width, height/2);
		canvas.drawPath(path, paint);
		
		// Undoes the translate, so the circle below is drawn in the caller's canvas state.
		canvas.restore();
		
		// draw middle circle
		float circleWidth = DisplayUtils.scaleByDensity(context, this.height, 0.0032f);
		// height / 2 is integer division before the float multiply: height 200 gives a center y of
		// 100 * 1.283 = 128.3. The radius is the density-scaled factor times height.
		canvas.drawCircle(width / 2, height / 2 * 1.283f, circleWidth * height, paint);
	}
	
	protected AlarmicSurfaceDrawable(Context context) {
		super(context);
	}
}
