package com.valrelio.alarmix.view.controls.volume.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.shapes.Shape;

import com.valrelio.alarmix.view.drawable.BaseDrawable;

/**
 * Draws a triangle whose size follows the level, over the outline of a fixed slope triangle
 * spanning the full bounds width.
 */
public final class VolumeDrawable extends BaseDrawable {
	private final float LevelMultiplicator = 0.08f;
	
	private float baseRatio; // the ratio of the bounds.bottom position this layer draws to
	private float tipRatio; // the ratio of bounds.bottom used for the slope tip position
	private float level;

	public final void setLevel(float level) {
		this.level = level;
	}
	
	public VolumeDrawable(Context context) {
		super(context);
		this.baseRatio = 0.635f;
		this.tipRatio = 0.40f;
	}
	
	@Override
	protected final void onDraw(Shape shape, Canvas canvas, Paint paint)
	{
		super.onDraw(shape, canvas, paint);
		
		final int color = 0xFF949494;
		
		Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		arrowPaint.setColor(color);
		arrowPaint.setStyle(Paint.Style.FILL_AND_STROKE);

		// Draw the traveling arrow
		float ap = (level == 0 ? getDrawableBounds().width() * LevelMultiplicator : level * LevelMultiplicator); // arrow point width multiplicator
		float b1x = getDrawableBounds().left; float b1y = getDrawableBounds().bottom * baseRatio; // base 1 x,y
		// The filled triangle grows rightwards from bounds.left by level pixels, so level is in
		// pixels, not a ratio.
		float b2x = getDrawableBounds().left + level; float b2y = getDrawableBounds().bottom * baseRatio; // base 2 x,y
		// Subtracting raises the tip, since canvas y grows downwards. At level 0 every point
		// equals base 1 and nothing visible is drawn.
		float t1x = level == 0 ? b1x : getDrawableBounds().left  + level; float t1y = (level == 0 ? b1y : getDrawableBounds().bottom * baseRatio - ap); // tip 1 x,y
		// create the travelling arrow
		Path path = new Path();
		path.moveTo(b1x, b1y); // base 1
		path.lineTo(b2x, b2y); // base 2
		path.lineTo(t1x, t1y); // tip 1
		path.lineTo(b1x, b1y); // base 1
		canvas.drawPath(path, arrowPaint);
		
		// Draw the slope lines
		Paint slopePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		slopePaint.setColor(color);
		slopePaint.setStyle(Paint.Style.STROKE);
		slopePaint.setStrokeWidth(2.0f);
		
		float sb1x = getDrawableBounds().left; float sb1y = getDrawableBounds().bottom * baseRatio; // base 1 x,y
		float sb2x = getDrawableBounds().right; float sb2y = getDrawableBounds().bottom * baseRatio; // base 2 x,y
		// The tip y is negated, so it lies above y = 0 rather than at 40% of bounds.bottom.
		float st1x = getDrawableBounds().right; float st1y = -getDrawableBounds().bottom * tipRatio; // tip 1 x,y
		
		Path slopePath = new Path();
		slopePath.moveTo(sb1x, sb1y); // base 1
		slopePath.lineTo(sb2x, sb2y); // base 2
		slopePath.lineTo(st1x, st1y); // tip 1
		slopePath.lineTo(sb1x, sb1y); // base 1
		canvas.drawPath(slopePath, slopePaint);
	}
}
