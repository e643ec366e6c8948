/*
 * Works alongside the expand animation. When it starts, the new-alarm tile animates to the next
 * color. When it ends, the list scrolls once more to the last child, which is now at full width.
 */
package com.valrelio.alarmix.view.alarmlist;

import android.view.animation.Animation;

import com.valrelio.alarmix.view.controls.alarmic.AlarmicNewView;

final class ScrollToEndListener implements Animation.AnimationListener {
    private AlarmListManager manager;
	private AlarmicNewView alarmView;
	private int nextColor;
	
    ScrollToEndListener(AlarmListManager manager, AlarmicNewView alarmicNewView, int nextColor) {
        this.manager = manager;
		alarmView = alarmicNewView;
		this.nextColor = nextColor;
	}

    @Override
    public final void onAnimationEnd(Animation animation) {
		// Scroll to the last view in the list.
    	int right = manager.container.getChildAt(manager.container.getChildCount() - 1).getRight();
		int top = manager.container.getChildAt(manager.container.getChildCount() - 1).getTop();
		manager.scrollView.scrollTo(right, top);
		manager.scrollView.requestLayout();
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {
			
	}

    @Override
    public final void onAnimationStart(Animation animation) {
        // nextColor is the palette color after the alarm just added.
        alarmView.animateColor(nextColor);     
    }
    


}
