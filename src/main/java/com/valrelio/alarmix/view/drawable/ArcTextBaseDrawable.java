/*
 * Shared fields for arc-text drawables: text, text size, color, start angle, size and scale. The
 * text size comes from a dimension resource. Color stays 0, fully transparent, until setColor. No
 * drawing is defined here.
 */
package com.valrelio.alarmix.view.drawable;

import android.content.Context;

import com.valrelio.alarmix.R;

public class ArcTextBaseDrawable extends BaseDrawable
{
	protected float textSize;
	protected String text;
	
	protected int color;
	protected float startAngle;
	
	protected float size;
	protected float scale;
	
	public ArcTextBaseDrawable(Context context, String text)
	{
		super(context);
		this.text = text;
		this.textSize = context.getResources().getDimension(R.dimen.alarm_days_text_size);
	}
	
	public void setStartAngle(float angle) {
		this.startAngle = angle;
	}
	
	public void setColor(int color) {
		this.color = color;
	}
}
