/*
 * Draws a red stroked outline of an alarm clock: a set of closed polygons for the dial, a body
 * ring, and a crosshair through the middle. Every vertex is a fixed fraction of width and height,
 * so the icon scales to whatever box the setters give. The canvas is shifted by half the box so
 * the box is centered on the current origin. Both draw and onDraw go through the same private
 * method, which saves and restores the canvas around its work.
 */
package com.valrelio.alarmix.view.drawable;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.shapes.Shape;
import android.util.DisplayMetrics;

import com.valrelio.alarmix.R;

public class AlarmSurfaceDrawable extends BaseDrawable
{
	/**
	 * Both start at 0; until the setters run, every vertex collapses onto the origin and the icon
	 * has no visible size.
	 */
	private float width;
	private float height;

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	@Override
	protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
		super.onDraw(shape, canvas, paint);
		drawAlarmIcon(canvas);
	}

	/**
	 * Paints only the icon and does not call super.draw.
	 */
	@Override
	public void draw(Canvas canvas) {
        drawAlarmIcon(canvas);
	}

	private void drawAlarmIcon(Canvas canvas)
	{
		// The save pairs with the restore at the end, so the translate below does not leak into
		// later drawing on this canvas.
		canvas.save();
		// With a 480 by 480 box the shift is -240 on each axis, so the box point (240, 240) lands
		// on the origin.
		canvas.translate(-(width / 2), -(height / 2));
		// A new Paint is built on each call; the 2 px stroke is in raw pixels and is not scaled by
		// density.
		Paint paint = new Paint();
	    paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		Path path = null;
		
		// draw the dial segments
		path = new Path();
		// Example with a 480 by 480 box: this vertex is (107.6, 182.5) before the shift and
		// (-132.4, -57.5) after it.
		path.moveTo(width * 0.22416666f, height * 0.38020834f);
		path.lineTo(width * 0.30791667f, height * 0.41458333f);
		path.lineTo(width * 0.29395834f, height * 0.49375f);
		path.lineTo(width * 0.20104167f, height * 0.483125f);
		// Each polygon ends with a lineTo back to its first point instead of close(), which shuts
		// the outline.
		path.lineTo(width * 0.22416666f, height * 0.38020834f);
		canvas.drawPath(path, paint);
		path = new Path();
		path.moveTo(width * 0.314375f, height * 0.26083332f);
		path.lineTo(width * 0.38229167f, height * 0.32979167f);
		path.lineTo(width * 0.32145834f, height * 0.39791667f);
		path.lineTo(width * 0.24020833f, height * 0.349375f);
		path.lineTo(width * 0.314375f, height * 0.26083332f);
		canvas.drawPath(path, paint);
		path = new Path();
		path.moveTo(width * 0.3375f, height * 0.24708334f);
		path.lineTo(width * 0.42958334f, height * 0.20479167f);
		path.lineTo(width * 0.46145833f, height * 0.29520833f);
		path.lineTo(width * 0.39729166f, height * 0.325625f);
		path.lineTo(width * 0.3375f, height * 0.24708334f);
		canvas.drawPath(path, paint);
		path = new Path();
		path.moveTo(width * 0.45979166f, height * 0.199375f);
		path.lineTo(width * 0.5783333f, height * 0.20541666f);
		path.lineTo(width * 0.5625f, height * 0.29791668f);
		path.lineTo(width * 0.47541666f, height * 0.29791668f);
		path.lineTo(width * 0.45979166f, height * 0.199375f);
		canvas.drawPath(path, paint);
		path = new Path();
		path.moveTo(width * 0.595f, height * 0.213125f);
		path.lineTo(width * 0.698125f, height * 0.2725f);
		path.lineTo(width * 0.6333333f, height * 0.34479168f);
		path.lineTo(width * 0.5704167f, height * 0.30354166f);
		path.lineTo(width * 0.595f, height * 0.213125f);
		canvas.drawPath(path, paint);
		path = new Path();
		path.moveTo(width * 0.70729166f, height * 0.28395835f);
		path.lineTo(width * 0.764375f, height * 0.36375f);
		path.lineTo(width * 0.67875f, height * 0.40854168f);
		path.lineTo(width * 0.63854164f, height * 0.353125f);
		path.lineTo(width * 0.70729166f, height * 0.28395835f);
		canvas.drawPath(path, paint);
		path = new Path();
		path.moveTo(width * 0.7704167f, height * 0.37625f);
		path.lineTo(width * 0.79479164f, height * 0.48229167f);
		path.lineTo(width * 0.7004167f, height * 0.48541668f);
		path.lineTo(width * 0.68333334f, height * 0.41916665f);
		path.lineTo(width * 0.7704167f, height * 0.37625f);
		canvas.drawPath(path, paint);
		path = new Path();
		// Six-vertex outline drawn among the dial segments, spanning roughly a third to two thirds
		// of the box in both directions.
		path.moveTo(width * 0.32729167f, height * 0.43041667f);
		path.lineTo(width * 0.66583335f, height * 0.43166667f);
		path.lineTo(width * 0.66520834f, height * 0.549375f);
		path.lineTo(width * 0.54895836f, height * 0.63458335f);
		path.lineTo(width * 0.42875f, height * 0.634375f);
		path.lineTo(width * 0.32416666f, height * 0.55541664f);
		path.lineTo(width * 0.32729167f, height * 0.43041667f);
		canvas.drawPath(path, paint);
		path = new Path();
		// This segment and the four after it follow the same pattern for the lower and right parts
		// of the dial.
		path.moveTo(width * 0.33125f, height * 0.625f);
		path.lineTo(width * 0.44625f, height * 0.685f);
		path.lineTo(width * 0.41833332f, height * 0.78583336f);
		path.lineTo(width * 0.32916668f, height * 0.74833333f);
		path.lineTo(width * 0.26666668f, height * 0.685f);
		path.lineTo(width * 0.33125f, height * 0.625f);
		canvas.drawPath(path, paint);
		path = new Path();
		path.moveTo(width * 0.45791668f, height * 0.67520833f);
		path.lineTo(width * 0.534375f, height * 0.6689583f);
		path.lineTo(width * 0.560625f, height * 0.79354167f);
		path.lineTo(width * 0.43666667f, height * 0.7920833f);
		path.lineTo(width * 0.45791668f, height * 0.67520833f);
		canvas.drawPath(path, paint);
		path = new Path();
		path.moveTo(width * 0.5420833f, height * 0.6666667f);
		path.lineTo(width * 0.598125f, height * 0.64145833f);
		path.lineTo(width * 0.6645833f, height * 0.7504167f);
		path.lineTo(width * 0.5697917f, height * 0.789375f);
		path.lineTo(width * 0.5420833f, height * 0.6666667f);
		canvas.drawPath(path, paint);
		path = new Path();
		path.moveTo(width * 0.605f, height * 0.63625f);
		path.lineTo(width * 0.65229166f, height * 0.59875f);
		path.lineTo(width * 0.746875f, height * 0.67104167f);
		path.lineTo(width * 0.6716667f, height * 0.7445833f);
		path.lineTo(width * 0.605f, height * 0.63625f);
		canvas.drawPath(path, paint);
		path = new Path();
		path.moveTo(width * 0.70104164f, height * 0.5260417f);
		path.lineTo(width * 0.79020834f, height * 0.5520833f);
		path.lineTo(width * 0.7527083f, height * 0.66041666f);
		path.lineTo(width * 0.660625f, height * 0.59229165f);
		path.lineTo(width * 0.70104164f, height * 0.5260417f);
		canvas.drawPath(path, paint);
		
		// draw alarm body
		path = new Path();
		// One path holds both rings: it runs around the outer edge, steps inward, runs around the
		// inner edge, and returns to the start, so the stroke also draws the short link between
		// the rings near the top.
		path.moveTo(width * 0.37708333f, height * 0.059375f);
		path.lineTo(width * 0.53541666f, height * 0.048333332f);
		path.lineTo(width * 0.6802083f, height * 0.08708333f);
		path.lineTo(width * 0.82458335f, height * 0.18020834f);
		path.lineTo(width * 0.91979164f, height * 0.32875f);
		path.lineTo(width * 0.95375f, height * 0.5052083f);
		path.lineTo(width * 0.91979164f, height * 0.67083335f);
		path.lineTo(width * 0.82395834f, height * 0.82395834f);
		path.lineTo(width * 0.66f, height * 0.9245833f);
		path.lineTo(width * 0.48375f, height * 0.95666665f);
		path.lineTo(width * 0.30625f, height * 0.9135417f);
		path.lineTo(width * 0.15458333f, height * 0.79791665f);
		path.lineTo(width * 0.065625f, height * 0.64125f);
		path.lineTo(width * 0.045416668f, height * 0.4625f);
		path.lineTo(width * 0.092708334f, height * 0.29208332f);
		path.lineTo(width * 0.2025f, height * 0.15520833f);
		path.lineTo(width * 0.36833334f, height * 0.062083334f);
		// The step from the outer ring to the inner ring.
		path.lineTo(width * 0.40791667f, height * 0.19541667f);
		path.lineTo(width * 0.31666666f, height * 0.24125f);
		path.lineTo(width * 0.228125f, height * 0.33375f);
		path.lineTo(width * 0.18583333f, height * 0.45666668f);
		path.lineTo(width * 0.19625f, height * 0.5879167f);
		path.lineTo(width * 0.27041668f, height * 0.72083336f);
		path.lineTo(width * 0.41083333f, height * 0.80375f);
		path.lineTo(width * 0.565625f, height * 0.8066667f);
		path.lineTo(width * 0.70166665f, height * 0.746875f);
		path.lineTo(width * 0.78791666f, height * 0.634375f);
		path.lineTo(width * 0.815625f, height * 0.50166667f);
		path.lineTo(width * 0.7895833f, height * 0.37291667f);
		path.lineTo(width * 0.696875f, height * 0.25166667f);
		path.lineTo(width * 0.57604164f, height * 0.19f);
		path.lineTo(width * 0.41875f, height * 0.19375f);
		// Steps back out to the outer ring so the path ends where it began.
		path.lineTo(width * 0.37958333f, height * 0.06979167f);
		path.lineTo(width * 0.37708333f, height * 0.059375f);
		canvas.drawPath(path, paint);
		
		// draw middle vertical line
		path = new Path();
		// In the shifted coordinates, x = width / 2 is the origin, so this line and the next one
		// cross at the origin.
		path.moveTo(width / 2, 0);
		path.lineTo(width / 2, height);
		canvas.drawPath(path, paint);
		
		// draw middle horisontal line
		path = new Path();
		path.moveTo(0, height/2);
		path.lineTo(width, height/2);
		canvas.drawPath(path, paint);
		
		// Undoes the translate above, leaving the caller's canvas state as it was.
		canvas.restore();
	}
	
	/**
	 * Returns the negated screen height minus the alarmic_width dimension. The context must be an
	 * Activity.
	 */
	private int getZeroY() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// Example: 1920 px display height and a dimension of 300.7 px; the int cast truncates to
		// 300, so the result is -1620.
		int height = displaymetrics.heightPixels;
		float surfaceRatio = context.getResources().getDimension(R.dimen.alarmic_width);
		height -= (int)surfaceRatio;
		return 0 - height; 
	}
	
	/**
	 * Width and height must be set through the setters before anything useful is drawn.
	 */
	protected AlarmSurfaceDrawable(Context context) {
		super(context);
	}
}
