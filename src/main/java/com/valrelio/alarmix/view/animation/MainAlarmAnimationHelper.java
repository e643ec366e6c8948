/*
 * Builds and runs the property animations of one alarm row: the on/off button swap, the ring and
 * time colors, the weekday arcs, and the snooze button with its bars of lines. Each method creates
 * ObjectAnimators, either through AnimationHelper or through the three private color factories at
 * the end, groups them in an AnimatorSet and starts it at once. Sets that a later call may need to
 * cut short are kept in fields and ended before a replacement is built, so an unfinished change
 * jumps to its final values instead of overlapping the new one. Colors come from the Alarm given
 * to setAlarm and are chosen by its active flag, so setAlarm must run before any method that reads
 * alarm.
 */
package com.valrelio.alarmix.view.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.valrelio.alarmix.domain.Alarm;
import com.valrelio.alarmix.helpers.AnimationHelper;
import com.valrelio.alarmix.view.controls.main.AlarmView1;
import com.valrelio.alarmix.view.controls.main.ring.RingView;
import com.valrelio.alarmix.view.controls.main.snooze.bar.active.SnoozeBar;
import com.valrelio.alarmix.view.controls.main.snooze.bar.active.SnoozeBar10;
import com.valrelio.alarmix.view.controls.main.snooze.bar.active.SnoozeBar15;
import com.valrelio.alarmix.view.controls.main.snooze.bar.active.SnoozeBar3;
import com.valrelio.alarmix.view.controls.main.snooze.bar.active.SnoozeBar5;
import com.valrelio.alarmix.view.controls.main.snooze.button.SnoozeActiveState;
import com.valrelio.alarmix.view.controls.main.snooze.button.SnoozeButton;
import com.valrelio.alarmix.view.controls.main.weekdays.WeekdayActiveState;
import com.valrelio.alarmix.view.controls.main.weekdays.WeekdayButton;
import com.valrelio.alarmix.view.drawable.ArcTextBaseDrawable;

import java.util.ArrayList;
import java.util.List;

public class MainAlarmAnimationHelper
{
    /**
     * Alarm whose colors, active flag and snooze duration choose the color ranges and the snooze
     * bar; it stays null until setAlarm, so methods that read it throw NullPointerException if
     * called earlier.
     */
    private Alarm alarm;
    /**
     * Row view that supplies the animated targets other than the label views passed to the fade
     * methods: the button drawables, ring, snooze view and weekday buttons. It has no access
     * modifier, so classes in the same package can read it.
     */
    AlarmView1 alarmView;


    /**
     * Ring color pair from animateRingColors; it is ended before a new pair replaces it, so on and
     * off ring changes never run at once.
     */
    private AnimatorSet ringColorSet;
    /**
     * The four snooze sets are ended together at the start of animateSnoozeShow, animateSnoozeHide
     * and animateSnoozeMove, so whichever snooze change is still running jumps to its end values
     * before the next one is built.
     */
    private AnimatorSet snoozeMoveRightSet;
    private AnimatorSet snoozeMoveLeftSet;
    private AnimatorSet snoozeShowSet;
    private AnimatorSet snoozeHideSet;
    /**
     * Quick on and off swaps, replaced on each animateOnButton or animateOffButton call and handed
     * out by the getters below.
     */
    private AnimatorSet onStateSet;
    private AnimatorSet offStateSet;
    /**
     * Long 500 ms toggles, replaced by startToOff and startToOn and ended by stopToggleAnimations
     * when a quick swap begins.
     */
    private AnimatorSet toOffSet;
    private AnimatorSet toOnSet;

    public MainAlarmAnimationHelper(AlarmView1 alarmView)
    {

        this.alarmView = alarmView;

        // Every set starts empty rather than null because end() is called on these fields (by
        // stopToggleAnimations, the snooze methods and animateRingColors) before any animation has
        // been built, and ending an empty set does nothing.
        ringColorSet = new AnimatorSet();
        snoozeMoveRightSet = new AnimatorSet();
        snoozeMoveLeftSet = new AnimatorSet();
        snoozeShowSet = new AnimatorSet();
        snoozeHideSet = new AnimatorSet();
        onStateSet = new AnimatorSet();
        offStateSet = new AnimatorSet();
        toOffSet = new AnimatorSet();
        toOnSet = new AnimatorSet();
    }

    /**
     * Replaces the alarm for later calls only; animators already built keep the int colors they
     * were given.
     */
    public final void setAlarm(Alarm alarm) {this.alarm = alarm;}

    /**
     * Each getter returns whatever set is in the field right now; because the animate and start
     * methods swap in a new instance on every run, a caller holding an older result will not see
     * later runs.
     */
    public final AnimatorSet getOnAnimatorSet()
    {
        return onStateSet;
    }

    public final AnimatorSet getOffAnimatorSet()
    {
        return offStateSet;
    }

    public final AnimatorSet getToOffAnimatorSet()
    {
        return toOffSet;
    }

    public final AnimatorSet getToOnAnimatorSet()
    {
        return toOnSet;
    }

    /**
     * All three fades last 200 ms and start together in a local set that is started at once and
     * not kept.
     */
    public final void fadeInLabels(TextView yesButton, TextView noButton, View alarmItem)
    {
        ObjectAnimator fadeItem;
        ObjectAnimator fadeYes;
        ObjectAnimator fadeNo;
        AnimatorSet labelsPlay = new AnimatorSet();

        // The alarm item dims to 40% opacity while the two buttons appear. fadeOutLabels reverses
        // each range.
        fadeItem = AnimationHelper.fadeView(alarmItem, 1.0f, 0.4f, 200);
        fadeYes = AnimationHelper.fadeView(yesButton, 0f, 1.0f, 200);
        fadeNo = AnimationHelper.fadeView(noButton, 0f, 1.0f, 200);

        // play(fadeItem) returns a builder for the same node each time, so both calls tie fadeYes
        // and fadeNo to fadeItem and the three start at the same moment.
        labelsPlay.play(fadeItem).with(fadeYes);
        labelsPlay.play(fadeItem).with(fadeNo);

        labelsPlay.start();
    }

    /**
     * Begins from the alpha values fadeInLabels ends on (0.4 for the item, 1.0 for the labels),
     * not from the views' current alpha, with the same 200 ms length and grouping.
     */
    public final void fadeOutLabels(TextView yesButton, TextView noButton, View alarmItem)
    {
        ObjectAnimator fadeItem;
        ObjectAnimator fadeYes;
        ObjectAnimator fadeNo;
        AnimatorSet labelsPlay = new AnimatorSet();

        fadeItem = AnimationHelper.fadeView(alarmItem, 0.4f, 1.0f, 200);
        fadeYes = AnimationHelper.fadeView(yesButton, 1.0f, 0f, 200);
        fadeNo = AnimationHelper.fadeView(noButton, 1.0f, 0f, 200);

        labelsPlay.play(fadeItem).with(fadeYes);
        labelsPlay.play(fadeItem).with(fadeNo);

        labelsPlay.start();
    }

    /**
     * Quick swap to the on look. It ends any running toggle set, then sets the on drawable's alpha
     * from 255 to 0 and the off drawable's from 0 to 255 with zero-length fades. The ring is
     * animated from the background color to the same color over 200 ms, so it shows that color
     * throughout while its update listener runs.
     */
    public final void animateOnButton()
    {
        ObjectAnimator on = null;
        ObjectAnimator off = null;
        ObjectAnimator ringOn = null;

        // Ending toOffSet and toOnSet first lands their final alphas and colors now, so a 500 ms
        // toggle cannot keep painting over the values set here.
        stopToggleAnimations();

        // A new set per call; adding nodes to the previous one would keep its old animators in the
        // graph.
        onStateSet = null;
        onStateSet = new AnimatorSet();

        Drawable onDrawable = alarmView.getButtonView().getOnButtonDrawable();
        Drawable offDrawable = alarmView.getButtonView().getOffButtonDrawable();

        // Duration 0 makes each alpha change land on the first frame.
        on = AnimationHelper.fadeDrawable(onDrawable, 255, 0, 0);
        off = AnimationHelper.fadeDrawable(offDrawable, 0, 255, 0);

        ringOn = ringColorAnimator(alarmView.getRingView(), alarm.getBackgroundColor(),
                alarm.getBackgroundColor(), 200);

        on.addUpdateListener(new OnButtonFadeUpdateListener(this));
        ringOn.addUpdateListener(new OnButtonRingUpdateListener(this));


        // Both calls share the node for on, so off and ringOn start with it; the set runs 200 ms,
        // the length of ringOn.
        onStateSet.play(on).with(off);
        onStateSet.play(on).with(ringOn);

        onStateSet.start();
    }

    /**
     * Same instant drawable swap as animateOnButton (on drawable to 0, off drawable to 255) after
     * ending the toggle sets, but the ring holds the alarm's inactive color for 200 ms and each
     * drawable fade gets its own update listener.
     */
    public final void animateOffButton()
    {
        ObjectAnimator off;
        ObjectAnimator on;
        ObjectAnimator ring;

        stopToggleAnimations();

        offStateSet = null;
        offStateSet = new AnimatorSet();

        Drawable onDrawable = alarmView.getButtonView().getOnButtonDrawable();
        Drawable offDrawable = alarmView.getButtonView().getOffButtonDrawable();

        on = AnimationHelper.fadeDrawable(onDrawable, 255, 0, 0);
        off = AnimationHelper.fadeDrawable(offDrawable, 0, 255, 0);

        ring = ringColorAnimator(alarmView.getRingView(), alarm.getInactiveColor(),
                alarm.getInactiveColor(), 200);

        on.addUpdateListener(new OffButtonFadeOutUpdateListener(this));
        off.addUpdateListener(new OffButtonFadeInUpdateListener(this));

        offStateSet.play(on).with(off);
        offStateSet.play(on).with(ring);

        offStateSet.start();
    }

    public final void startToOff()
    {
        // A new empty set each call, since AnimatorSet.play adds nodes to the existing graph and
        // animateButtonOff fills and starts whatever toOffSet holds.
        toOffSet = null;
        toOffSet = new AnimatorSet();

        Drawable offDrawable = alarmView.getButtonView().getOffButtonDrawable();
        Drawable onDrawable = alarmView.getButtonView().getOnButtonDrawable();

        animateButtonOff(offDrawable, onDrawable);
    }

    public final void startToOn()
    {
        // Same reason as in startToOff: animateButtonOn builds into and starts the set held here.
        toOnSet = null;
        toOnSet = new AnimatorSet();

        Drawable offDrawable = alarmView.getButtonView().getOffButtonDrawable();
        Drawable onDrawable = alarmView.getButtonView().getOnButtonDrawable();

        animateButtonOn(offDrawable, onDrawable);
    }

    /**
     * end() moves every child animator to its final value and fires its end callbacks; with the
     * constructor's empty sets this does nothing before the first toggle.
     */
    private void stopToggleAnimations()
    {
        toOffSet.end();
        toOnSet.end();
    }

    /**
     * Forwards firstTime and the x, y point to the ring's angle update, then redraws the whole row
     * so the new angle shows; no animator is involved.
     */
    public final void updateRing(boolean firstTime, double x, double y)
    {
        alarmView.getRingView().updateAngle(firstTime, x, y);
        alarmView.redraw();
    }

    /**
     * Recolors one weekday arc over 150 ms from the inactive color to the color a selected day
     * takes: the background color when the alarm is active, the active color when it is not.
     */
    public final void animateWeekdayOn(WeekdayButton button)
    {
        if(alarm.getActive())
        {
            animateArcColor(button.getDrawable(), alarm.getInactiveColor(), alarm.getBackgroundColor());
        }
        else
        {
            animateArcColor(button.getDrawable(), alarm.getInactiveColor(), alarm.getActiveColor());
        }


    }

    /**
     * The reverse of animateWeekdayOn: from the selected-day color for the alarm's state back to
     * the inactive color, also 150 ms.
     */
    public final void animateWeekdayOff(WeekdayButton button)
    {
        if(alarm.getActive())
        {
            animateArcColor(button.getDrawable(), alarm.getBackgroundColor(), alarm.getInactiveColor());
        }
        else
        {
            animateArcColor(button.getDrawable(), alarm.getActiveColor(), alarm.getInactiveColor());
        }
    }

    /**
     * Shows the snooze control: the bar for alarm.getSnoozeDuration() has its lines faded from
     * alpha 0 to 255 while the snooze button recolors over 300 ms. Lines are staggered by half
     * their fade length and get shorter as there are more, so each bar finishes within 200 ms: the
     * 3 bar at 200 ms, the 5 bar at 50+100 = 150 ms, the 10 bar at 80+80 = 160 ms and the 15 bar
     * at 105+70 = 175 ms.
     */
    public final void animateSnoozeShow()
    {
        snoozeHideSet.end();
        snoozeMoveRightSet.end();
        snoozeMoveLeftSet.end();
        snoozeShowSet.end();

        ObjectAnimator fadeButton = null;

        snoozeShowSet = new AnimatorSet();

        // The bar color is set before any line fades in, so lines appear in their final color:
        // background when the alarm is active, inactive otherwise.
        if(alarm.getActive())
        {
            this.alarmView.getSnoozeView().getSnoozeBar().setColor(alarm.getBackgroundColor());
        }
        else
        {
            this.alarmView.getSnoozeView().getSnoozeBar().setColor(alarm.getInactiveColor());
        }

        // Stays null unless barFor returns one of the four bar types handled below.
        List<Animator> snoozeSet = null;

        // barFor returns one instance, so at most one of the branches below fills snoozeSet.
        SnoozeBar bar = alarmView.getSnoozeView().getSnoozeBar().barFor(
                alarm.getSnoozeDuration());
		
		/* Handle snooze bar 3 animation */
        if(bar instanceof  SnoozeBar3){
            snoozeSet = new ArrayList<Animator>();
            // The 3 bar has one line, faded over 200 ms with one update and one lifecycle
            // listener.
            ObjectAnimator fadeIn = AnimationHelper.fadeBar(this.alarmView.getSnoozeView().getSnoozeBar()
                            .getBar3().getLine1(), 0, 255,
                    200);
            fadeIn.addUpdateListener(new SnoozeShowBar3UpdateListener(this));
            fadeIn.addListener(new SnoozeShowBar3Listener(this));
            snoozeSet.add(fadeIn);
        }

		/* Handle snooze bar 5 animation */
        if(bar instanceof SnoozeBar5){
            snoozeSet = new ArrayList<Animator>();
            ObjectAnimator snoozeBar5_1Fade = AnimationHelper.fadeBar(this.alarmView.getSnoozeView()
                            .getSnoozeBar().getBar5().getLine1(), 0,
                    255, 100);

            ObjectAnimator snoozeBar5_2Fade = AnimationHelper.fadeBar(this.alarmView.getSnoozeView()
                            .getSnoozeBar().getBar5().getLine2(), 0,
                    255, 100);

            snoozeBar5_2Fade.setStartDelay(50);

            snoozeBar5_1Fade.addUpdateListener(new SnoozeShowBar5FirstUpdateListener(this));
            snoozeBar5_2Fade.addUpdateListener(new SnoozeShowBar5SecondUpdateListener(this));

            snoozeBar5_1Fade.addListener(new SnoozeShowBar5Listener(this));

            snoozeSet.add(snoozeBar5_1Fade);
            snoozeSet.add(snoozeBar5_2Fade);
        }

		/* Handle snooze bar 10 animation */
        if(bar instanceof SnoozeBar10)
        {
            snoozeSet = new ArrayList<Animator>();
            ObjectAnimator snoozeBar10_1Fade = AnimationHelper.fadeBar(this.alarmView.getSnoozeView()
                            .getSnoozeBar().getBar10().getLine1(), 0,
                    255, 80);
            ObjectAnimator snoozeBar10_2Fade = AnimationHelper.fadeBar(this.alarmView.getSnoozeView()
                            .getSnoozeBar().getBar10().getLine2(), 0,
                    255, 80);
            ObjectAnimator snoozeBar10_3Fade = AnimationHelper.fadeBar(this.alarmView.getSnoozeView()
                            .getSnoozeBar().getBar10().getLine3(), 0,
                    255, 80);

            snoozeBar10_2Fade.setStartDelay(40);
            snoozeBar10_3Fade.setStartDelay(80);

            snoozeBar10_1Fade.addUpdateListener(new SnoozeShowBar10FirstUpdateListener(this));

            snoozeBar10_1Fade.addListener(new SnoozeShowBar10Listener(this));

            snoozeBar10_2Fade.addUpdateListener(new SnoozeShowBar10SecondUpdateListener(this));
            snoozeBar10_3Fade.addUpdateListener(new SnoozeShowBar10ThirdUpdateListener(this));


            snoozeSet.add(snoozeBar10_1Fade);
            snoozeSet.add(snoozeBar10_2Fade);
            snoozeSet.add(snoozeBar10_3Fade);
        }

		/* Handle snooze bar 15 animation */
        if(bar instanceof SnoozeBar15){
            snoozeSet = new ArrayList<Animator>();
            ObjectAnimator snoozeBar15_1Fade = AnimationHelper.fadeBar(this.alarmView.getSnoozeView()
                            .getSnoozeBar().getBar15().getLine1(), 0,
                    255, 70);
            ObjectAnimator snoozeBar15_2Fade = AnimationHelper.fadeBar(this.alarmView.getSnoozeView()
                            .getSnoozeBar().getBar15().getLine2(), 0,
                    255, 70);
            ObjectAnimator snoozeBar15_3Fade = AnimationHelper.fadeBar(this.alarmView.getSnoozeView()
                            .getSnoozeBar().getBar15().getLine3(), 0,
                    255, 70);
            ObjectAnimator snoozeBar15_4Fade = AnimationHelper.fadeBar(this.alarmView.getSnoozeView()
                            .getSnoozeBar().getBar15().getLine4(), 0,
                    255, 70);

            snoozeBar15_2Fade.setStartDelay(35);
            snoozeBar15_3Fade.setStartDelay(70);
            snoozeBar15_4Fade.setStartDelay(105);

            snoozeBar15_1Fade.addUpdateListener(new SnoozeShowBar15FirstUpdateListener(this));
            snoozeBar15_1Fade.addListener(new SnoozeShowBar15Listener(this));

            snoozeSet.add(snoozeBar15_1Fade);
            snoozeSet.add(snoozeBar15_2Fade);
            snoozeSet.add(snoozeBar15_3Fade);
            snoozeSet.add(snoozeBar15_4Fade);

        }

        // The button goes from the inactive color to the background color for an active alarm, or
        // to the active color for an inactive one.
        if(alarm.getActive())
        {
            fadeButton = AnimationHelper.animateButtonColor(alarmView.getSnoozeView().getSnoozeButton(),
                    alarm.getInactiveColor(), alarm.getBackgroundColor(), 300);
        }
        else
        {
            fadeButton = AnimationHelper.animateButtonColor(alarmView.getSnoozeView().getSnoozeButton(),
                    alarm.getInactiveColor(),
                    alarm.getActiveColor(), 300);
        }

        fadeButton.addUpdateListener(new SnoozeShowButtonUpdateListener(this));

        // Grouping the line fades lets the outer set start them alongside fadeButton with a single
        // with(); their own start delays still stagger them, and the whole show ends with the 300
        // ms button fade.
        AnimatorSet lineFades = new AnimatorSet();
        lineFades.playTogether(snoozeSet);

        snoozeShowSet.play(fadeButton).with(lineFades);

        snoozeShowSet.start();

    }

    /**
     * snoozeCount picks which bar is hidden, in the same way barFor uses the snooze count in
     * animateSnoozeShow.
     */
    public final void animateSnoozeHide(int snoozeCount)
    {
        snoozeHideSet.end();
        snoozeMoveRightSet.end();
        snoozeMoveLeftSet.end();
        snoozeShowSet.end();

        ObjectAnimator fadeButton = null;

        snoozeHideSet = new AnimatorSet();

        List<Animator> snoozeHide = null;

        // The bar comes from the snoozeCount argument, not from the alarm's snooze duration.
        SnoozeBar bar = alarmView.getSnoozeView().getSnoozeBar().barFor(
               snoozeCount);
		
		/* Handle snooze bar 3 animation */
        if(bar instanceof SnoozeBar3){
            snoozeHide = new ArrayList<Animator>();
            ObjectAnimator fadeOut = AnimationHelper.fadeBar(this.alarmView.getSnoozeView()
                            .getSnoozeBar().getBar3().getLine1(), 255, 0,
                    200);
            fadeOut.addUpdateListener(new SnoozeHideBar3UpdateListener(this));
            fadeOut.addListener(new SnoozeHideBar3Listener(this));
            snoozeHide.add(fadeOut);
        }

		/* Handle snooze bar 5 animation */
        if(bar instanceof SnoozeBar5){
            snoozeHide = new ArrayList<Animator>();
            ObjectAnimator snoozeBar5_1Fade_hide = AnimationHelper.fadeBar(this.alarmView.getSnoozeView()
                    .getSnoozeBar().getBar5().getLine1(), 255, 0, 100);
            ObjectAnimator snoozeBar5_2Fade_hide = AnimationHelper.fadeBar(this.alarmView.getSnoozeView()
                    .getSnoozeBar().getBar5().getLine2(), 255, 0, 100);
            snoozeBar5_1Fade_hide.setStartDelay(50);

            // The tick listener is on line 2, the animator with no delay.
            snoozeBar5_2Fade_hide.addListener(new SnoozeHideBar5Listener(this));

            snoozeBar5_1Fade_hide.addUpdateListener(new SnoozeHideBar5FirstUpdateListener(this));
            snoozeBar5_2Fade_hide.addUpdateListener(new SnoozeHideBar5SecondUpdateListener(this));

            // Order in a playTogether list has no effect on timing; the start delays alone decide
            // which line leaves first.
            snoozeHide.add(snoozeBar5_2Fade_hide);
            snoozeHide.add(snoozeBar5_1Fade_hide);
        }

		/* Handle snooze bar 10 animation */
        if(bar instanceof SnoozeBar10){
            snoozeHide = new ArrayList<Animator>();
            ObjectAnimator snoozeBar10_1Fade_hide = AnimationHelper.fadeBar(this.alarmView.getSnoozeView()
                    .getSnoozeBar().getBar10().getLine1(), 255, 0, 80);
            ObjectAnimator snoozeBar10_2Fade_hide = AnimationHelper.fadeBar(this.alarmView.getSnoozeView()
                    .getSnoozeBar().getBar10().getLine2(), 255, 0, 80);
            ObjectAnimator snoozeBar10_3Fade_hide = AnimationHelper.fadeBar(this.alarmView.getSnoozeView()
                    .getSnoozeBar().getBar10().getLine3(), 255, 0, 80);
            snoozeBar10_2Fade_hide.setStartDelay(40);
            snoozeBar10_1Fade_hide.setStartDelay(80);

            snoozeBar10_1Fade_hide.addUpdateListener(new SnoozeHideBar10FirstUpdateListener(this));
            snoozeBar10_2Fade_hide.addUpdateListener(new SnoozeHideBar10SecondUpdateListener(this));
            snoozeBar10_3Fade_hide.addUpdateListener(new SnoozeHideBar10ThirdUpdateListener(this));

            snoozeBar10_3Fade_hide.addListener(new SnoozeHideBar10Listener(this));

            snoozeHide.add(snoozeBar10_3Fade_hide);
            snoozeHide.add(snoozeBar10_2Fade_hide);
            snoozeHide.add(snoozeBar10_1Fade_hide);

        }

		/* handle snooze bar 15 animation */
        if(bar instanceof SnoozeBar15){
            snoozeHide = new ArrayList<Animator>();
            ObjectAnimator snoozeBar15_1Fade_hide = AnimationHelper.fadeBar(this.alarmView.getSnoozeView()
                    .getSnoozeBar().getBar15().getLine1(), 255, 0, 70);
            ObjectAnimator snoozeBar15_2Fade_hide = AnimationHelper.fadeBar(this.alarmView.getSnoozeView()
                    .getSnoozeBar().getBar15().getLine2(), 255, 0, 70);
            ObjectAnimator snoozeBar15_3Fade_hide = AnimationHelper.fadeBar(this.alarmView.getSnoozeView()
                    .getSnoozeBar().getBar15().getLine3(), 255, 0, 70);
            ObjectAnimator snoozeBar15_4Fade_hide = AnimationHelper.fadeBar(this.alarmView.getSnoozeView()
                    .getSnoozeBar().getBar15().getLine4(), 255, 0, 70);

            snoozeBar15_3Fade_hide.setStartDelay(35);
            snoozeBar15_2Fade_hide.setStartDelay(70);
            snoozeBar15_1Fade_hide.setStartDelay(105);

            snoozeBar15_1Fade_hide.addUpdateListener(new SnoozeHideBar15FirstUpdateListener(this));
            snoozeBar15_2Fade_hide.addUpdateListener(new SnoozeHideBar15SecondUpdateListener(this));
            snoozeBar15_3Fade_hide.addUpdateListener(new SnoozeHideBar15ThirdUpdateListener(this));
            snoozeBar15_4Fade_hide.addUpdateListener(new SnoozeHideBar15FourthUpdateListener(this));
            snoozeBar15_4Fade_hide.addListener(new SnoozeHideBar15Listener(this));

            snoozeHide.add(snoozeBar15_4Fade_hide);
            snoozeHide.add(snoozeBar15_3Fade_hide);
            snoozeHide.add(snoozeBar15_2Fade_hide);
            snoozeHide.add(snoozeBar15_1Fade_hide);
        }

        // The button returns to the inactive color from the color the show ends on: background for
        // an active alarm, active color otherwise.
        if(alarm.getActive())
        {
            fadeButton = AnimationHelper.animateButtonColor(alarmView.getSnoozeView().getSnoozeButton(),
                    alarm.getBackgroundColor(), alarm.getInactiveColor(), 300);
        }
        else
        {
            fadeButton = AnimationHelper.animateButtonColor(alarmView.getSnoozeView().getSnoozeButton(),
                    alarm.getActiveColor(), alarm.getInactiveColor(), 300);
        }

        fadeButton.addUpdateListener(new SnoozeHideButtonUpdateListener(this));

        // Same grouping as in the show; the hide ends with the 300 ms button fade.
        AnimatorSet lineFadesHide = new AnimatorSet();
        lineFadesHide.playTogether(snoozeHide);

        snoozeHideSet.play(fadeButton).with(lineFadesHide);
        snoozeHideSet.start();
    }

    /**
     * Switches the visible bar when the snooze count changes; both counts go through barFor.
     * Comparing them picks one of three cases: a higher count fades the new bar in over 300 ms and
     * then cuts the old one, a lower count shows the new bar at once and fades the old one out
     * over 300 ms, and an equal count flashes the bar's color. Example: from 5 to 10 takes the
     * first branch.
     */
    public final void animateSnoozeMove(int from, int to)
    {
        // Both move sets are replaced on every call, even though each branch starts at most one of
        // them.
        snoozeShowSet.end();
        snoozeHideSet.end();
        snoozeMoveRightSet.end();
        snoozeMoveLeftSet.end();

        SnoozeBar barFrom = null;
        SnoozeBar barTo = null;
        SnoozeButton snoozeButton = null;
        ObjectAnimator animBarFrom = null;
        ObjectAnimator animBarTo = null;
        ObjectAnimator animTextFrom = null;
        ObjectAnimator animTextTo = null;
        ObjectAnimator animButtonLeft = null;
        ObjectAnimator animButtonRight = null;

        snoozeMoveRightSet = new AnimatorSet();
        snoozeMoveLeftSet = new AnimatorSet();

        barFrom = alarmView.getSnoozeView().getSnoozeBar().barFor(from);
        barTo = alarmView.getSnoozeView().getSnoozeBar().barFor(to);

        // snoozeButton stays null unless the button is in its inactive state; a non-null value
        // adds a 300 ms button recolor to the move and switches the button to SnoozeActiveState at
        // the end of this method.
        if(alarmView.getSnoozeView().getSnoozeButton().getState() == alarmView.getSnoozeView()
                .getSnoozeButton().getInActiveState())
        {
            snoozeButton = alarmView.getSnoozeView().getSnoozeButton();
        }

        // Both bars get the same color, background when active and inactive otherwise, so the
        // crossfade changes only alpha.
        if(alarm.getActive())
        {
            barFrom.setColor(alarm.getBackgroundColor());
            barTo.setColor(alarm.getBackgroundColor());
        }
        else
        {
            barFrom.setColor(alarm.getInactiveColor());
            barTo.setColor(alarm.getInactiveColor());
        }
        //moving right
        if(to > from)
        {
            // The old bar's fade lasts 0 ms but runs only after animBarTo ends, so both bars are
            // visible during the 300 ms fade-in and the old one vanishes at 300 ms.
            animBarFrom = AnimationHelper.fadeActiveBar(barFrom, 255, 0,
                    0);
            animBarTo = AnimationHelper.fadeActiveBar(barTo, 0, 255, 300);


            if (snoozeButton != null)
            {
                if(alarm.getActive())
                {
                    animButtonLeft = AnimationHelper.animateButtonColor(snoozeButton,
                            alarm.getInactiveColor(), alarm.getBackgroundColor(), 300);
                }
                else
                {
                    animButtonLeft = AnimationHelper.animateButtonColor(snoozeButton,
                            alarm.getInactiveColor(), alarm.getActiveColor(), 300);
                }
            }

            animBarFrom.addUpdateListener(new MoveRightBarFromUpdateListener(this));
            animBarTo.addUpdateListener(new MoveRightBarToUpdateListener(this));


            //If the SnoozeView is inactive, fade the snooze button with the new bar
            if(snoozeButton != null)
            {
                // play(animBarTo) again returns the same node, so the button recolors alongside
                // the new bar and the old bar is cut when both finish.
                snoozeMoveRightSet.play(animBarTo).with(animButtonLeft);
                snoozeMoveRightSet.play(animBarTo).before(animBarFrom);
            }
            else
            {
                snoozeMoveRightSet.play(animBarTo).before(animBarFrom);
            }

            snoozeMoveRightSet.start();

        }
        //move left
        else if(to < from)
        {
            // The old bar leaves over 300 ms, while the new bar's 0 ms fade runs first, so the new
            // bar is at full alpha for the whole fade-out.
            animBarFrom = AnimationHelper.fadeActiveBar(barFrom, 255, 0,
                    300);
            if(snoozeButton != null)
            {
                if(alarm.getActive())
                {
                    animButtonRight = AnimationHelper.animateButtonColor(snoozeButton,
                            alarm.getInactiveColor(), alarm.getBackgroundColor(), 300);
                }
                else
                {
                    animButtonRight = AnimationHelper.animateButtonColor(snoozeButton,
                            alarm.getInactiveColor(), alarm.getActiveColor(), 300);
                }
            }
            animBarTo = AnimationHelper.fadeActiveBar(barTo, 0, 255, 0);


            animBarFrom.addUpdateListener(new MoveLeftBarFromUpdateListener(this));
            animBarTo.addUpdateListener(new MoveLeftBarToUpdateListener(this));

            //If the SnoozeView is inactive, fade the snooze button with the new bar
            if (snoozeButton != null)
            {
                snoozeMoveLeftSet.play(animBarTo).with(animButtonRight);
                snoozeMoveLeftSet.play(animBarTo).before(animBarFrom);
            }
            else
            {
                snoozeMoveLeftSet.play(animBarTo).before(animBarFrom);
            }

            snoozeMoveLeftSet.start();

        }
        //The SnoozeView is already on and just needs to be "Updated"
        else if(to == from)
        {
            // Nothing fades here: the same bar's active color goes to the text color (active
            // alarm) or the active color (inactive alarm) in 100 ms and back in 200 ms, a 300 ms
            // flash.
            if(alarm.getActive())
            {
                animTextFrom = AnimationHelper.animateActiveColor(
                        barFrom, alarm.getBackgroundColor(),
                        alarm.getTextColor(), 100);
                animTextTo = AnimationHelper.animateActiveColor(
                        barFrom, alarm.getTextColor(),
                        alarm.getBackgroundColor(), 200);
            }
            else
            {
                animTextFrom = AnimationHelper.animateActiveColor(
                        barFrom, alarm.getInactiveColor(),
                        alarm.getActiveColor(), 100);
                animTextTo = AnimationHelper.animateActiveColor(
                        barFrom, alarm.getActiveColor(),
                        alarm.getInactiveColor(), 200);
            }


            animTextFrom.addUpdateListener(new SnoozeRefreshFromUpdateListener(this));
            animTextTo.addUpdateListener(new SnoozeRefreshToUpdateListener(this));

            // before() makes the 200 ms return start only after the 100 ms change ends.
            AnimatorSet textSet = new AnimatorSet();
            textSet.play(animTextFrom).before(animTextTo);
            textSet.start();
        }

        // setState runs right after the animations are started, not when they finish, so the
        // button is already in its active state while its color is still fading.
        if(snoozeButton != null)
            snoozeButton.setState(SnoozeActiveState.getInstance());
    }

    /**
     * Animates the ring's "color" and "color1" over 300 ms. Active alarm: both go from the text
     * color to the background color. Inactive alarm: the ring goes from the active to the inactive
     * color, while color1 still goes from text to background.
     */
    public final void animateRingOn()
    {
        if(alarm.getActive())
            animateRingColors(alarmView.getRingView(), alarm.getTextColor(),
                    alarm.getBackgroundColor(), alarm.getTextColor(),
                    alarm.getBackgroundColor(), 300);
        else
            animateRingColors(alarmView.getRingView(), alarm.getActiveColor(),
                    alarm.getInactiveColor(), alarm.getTextColor(),
                    alarm.getBackgroundColor(), 300);
    }

    /**
     * The reverse of animateRingOn in 100 ms: the ring goes from background to text (active) or
     * from inactive to active color, and color1 goes from background to text.
     */
    public final void animateRingOff()
    {
        if(alarm.getActive())
            animateRingColors(alarmView.getRingView(), alarm.getBackgroundColor(),
                    alarm.getTextColor(), alarm.getBackgroundColor(),
                    alarm.getTextColor(), 100);
        else
            animateRingColors(alarmView.getRingView(), alarm.getInactiveColor(),
                    alarm.getActiveColor(), alarm.getBackgroundColor(),
                    alarm.getTextColor(), 100);

    }
    private void animateRingColors(RingView ring, int start, int end,
                                  int startTime, int endTime, int duration)
    {

        ObjectAnimator ringColor;
        ObjectAnimator time;
        // Ending the previous pair first snaps an unfinished change to its end colors before the
        // new one starts from its own fixed start values.
        ringColorSet.end();
        ringColorSet = null;
        ringColorSet = new AnimatorSet();
        ringColor = ringColorAnimator(ring, start, end, duration);
        // ObjectAnimator finds the setter from the property name, here setColor1 on RingView, and
        // calls it each frame with the interpolated int.
        time = ObjectAnimator.ofInt(ring, "color1", new int[]{startTime, endTime});
        time.setDuration(duration);
        // Same evaluator and interpolator as ringColorAnimator, so both ring colors change at the
        // same pace.
        time.setEvaluator(new ArgbEvaluator());
        time.setInterpolator(new DecelerateInterpolator());

        // color1 gets RingSecondColorListener for its lifecycle, while the ring color gets
        // RingColorListener through ringColorAnimator plus the update listener below.
        time.addListener(new RingSecondColorListener(this));

        ringColor.addUpdateListener(new RingColorsUpdateListener(this));


        ringColorSet.playTogether(ringColor, time);
        ringColorSet.start();
    }
    /**
     * A local set holding one 150 ms arc animator; the set is not kept, so each weekday toggle
     * starts its own independent animator.
     */
    private void animateArcColor(ArcTextBaseDrawable drawable, int start, int end){

        AnimatorSet arcSet = new AnimatorSet();
        ObjectAnimator color = arcColorAnimator(drawable, start, end, 150);

        color.addUpdateListener(new ArcColorUpdateListener(this));

        arcSet.play(color);
        arcSet.start();
    }


    /**
     * The 500 ms toggle: the on drawable fades in over 200 ms and the off drawable drops to 0 when
     * that ends. Over 500 ms, the ring and time colors go from inactive to background, the snooze
     * button from active (or stays inactive when the duration is -1) to background, and the
     * current bar's active color from inactive to background. Every weekday in WeekdayActiveState
     * goes from active to background over 200 ms in parallel.
     */
    private void animateButtonOff(Drawable offDrawable,
                                  Drawable onDrawable)
    {
        ObjectAnimator burnOff = null;
        ObjectAnimator on = null;

        ObjectAnimator snoozeBar = null;
        ObjectAnimator snooze = null;
        ObjectAnimator ring = null;
        ObjectAnimator time = null;

        // A 0 ms fade, so the off drawable is cut the moment the 200 ms on fade ends.
        burnOff = AnimationHelper.fadeDrawable(offDrawable, 255, 0, 0);
        on = AnimationHelper.fadeDrawable(onDrawable, 0, 255, 200);

        // Ring and time colors use the same range and length, so they change in step.
        ring = ringColorAnimator(alarmView.getRingView(), alarm.getInactiveColor(),
                alarm.getBackgroundColor(), 500);
        time = ringTimeColorAnimator(alarmView.getRingView(), alarm.getInactiveColor(),
                alarm.getBackgroundColor(), 500);


        // A snooze duration of -1 gives the snooze button the same start and end color, so the button
        // holds the inactive color for the whole 500 ms.
        if(alarm.getSnoozeDuration() != -1)
        {
            snooze = arcColorAnimator(alarmView.getSnoozeView()
                    .getSnoozeButton().getDrawable(), alarm.getActiveColor(),
                    alarm.getBackgroundColor(), 500);
        }
        else
        {
            snooze = arcColorAnimator(alarmView.getSnoozeView()
                            .getSnoozeButton().getDrawable(), alarm.getInactiveColor(),
                    alarm.getInactiveColor(),
                    500);
        }

        snoozeBar = AnimationHelper.animateActiveColor(alarmView.getSnoozeView()
                        .getSnoozeBar().barFor(alarm.getSnoozeDuration()), alarm.getInactiveColor(),
                alarm.getBackgroundColor(), 500);

        snoozeBar.addUpdateListener(new ToOffSnoozeBarUpdateListener(this));
        snooze.addUpdateListener(new ToOffSnoozeButtonUpdateListener(this));
        time.addUpdateListener(new ToOffTimeColorUpdateListener(this));
        ring.addUpdateListener(new ToOffRingColorUpdateListener(this));


        // Only days in WeekdayActiveState get an animator; with no selected days the list stays
        // empty.
        List<Animator> animSet = new ArrayList<Animator>();
        for(WeekdayButton wBtn : alarmView.getWeekdaysView().getDaysButtons())
        {
            if(wBtn.getCurrentState() instanceof WeekdayActiveState)
            {
                ObjectAnimator weekBtn = arcColorAnimator(wBtn.getDrawable(), alarm.getActiveColor(),
                        alarm.getBackgroundColor(), 200);

                weekBtn.addUpdateListener(new ToOffWeekdayUpdateListener(this));
                animSet.add(weekBtn);
            }
        }
        AnimatorSet buttonSet = new AnimatorSet();
        AnimatorSet arcSet = new AnimatorSet();

        burnOff.addUpdateListener(new ToOffFadeOutUpdateListener(this));
        on.addUpdateListener(new ToOffFadeInUpdateListener(this));

        arcSet.playTogether(animSet);

        // The off drawable's fade starts after the on fade ends, and the ring, time, snooze button
        // and snooze bar colors run alongside the on fade.
        buttonSet.play(burnOff).after(on);
        buttonSet.play(on).with(ring);
        buttonSet.play(on).with(time);
        buttonSet.play(on).with(snooze);
        buttonSet.play(on).with(snoozeBar);
        // toOffSet starts buttonSet and arcSet together and finishes when the 500 ms colors end.
        this.toOffSet.play(buttonSet).with(arcSet);

        this.toOffSet.start();
    }




    /**
     * The 500 ms toggle back: the same drawable timing as animateButtonOff, on drawable in over
     * 200 ms and off drawable cut at its end, but the colors run the other way. Ring, time color
     * and bar go from background to inactive, the snooze button from background to active (or
     * stays inactive for a duration of -1), and selected weekdays from background to active over
     * 200 ms.
     */
    private void animateButtonOn(
            Drawable offDrawable, Drawable onDrawable) {
        ObjectAnimator burnOut = null;
        ObjectAnimator on = null;
        ObjectAnimator snoozeBar = null;
        ObjectAnimator snooze = null;
        ObjectAnimator ring = null;
        ObjectAnimator time = null;


        // A 0 ms fade, run after the on fade ends, as in animateButtonOff.
        burnOut = AnimationHelper.fadeDrawable(offDrawable, 255, 0, 0);
        on = AnimationHelper.fadeDrawable(onDrawable, 0, 255, 200);

        // Both ring colors go from background to inactive, the opposite of animateButtonOff.
        ring = ringColorAnimator(alarmView.getRingView(),
                alarm.getBackgroundColor(), alarm.getInactiveColor(), 500);
        time = ringTimeColorAnimator(alarmView.getRingView(),
                alarm.getBackgroundColor(), alarm.getInactiveColor(), 500);

        snoozeBar = AnimationHelper.animateActiveColor(alarmView.getSnoozeView()
                        .getSnoozeBar()
                        .barFor(alarm.getSnoozeDuration()),
                alarm.getBackgroundColor(), alarm.getInactiveColor(), 500);

        // With a snooze duration of -1 the button again keeps the inactive color. Otherwise it goes
        // from the background color to the active color.
        if(alarm.getSnoozeDuration() != -1)
            snooze = arcColorAnimator(alarmView.getSnoozeView().getSnoozeButton().getDrawable(),
                    alarm.getBackgroundColor(), alarm.getActiveColor(), 500);
        else
            snooze = arcColorAnimator(alarmView.getSnoozeView().getSnoozeButton().getDrawable(),
                    alarm.getInactiveColor(), alarm.getInactiveColor(), 500);

        snoozeBar.addUpdateListener(new ToOnSnoozeBarUpdateListener(this));

        snooze.addUpdateListener(new ToOnSnoozeButtonUpdateListener(this));
        time.addUpdateListener(new ToOnTimeColorUpdateListener(this));
        ring.addUpdateListener(new ToOnRingColorUpdateListener(this));

        // Only days in WeekdayActiveState are recolored; all others are left as they are.
        List<Animator> animSet = new ArrayList<Animator>();
        for (WeekdayButton wBtn : alarmView.getWeekdaysView().getDaysButtons()) {
            if (wBtn.getCurrentState() instanceof WeekdayActiveState) {


                ObjectAnimator wBtnColor = arcColorAnimator(wBtn.getDrawable(),
                        alarm.getBackgroundColor(), alarm.getActiveColor(), 200);

                wBtnColor.addUpdateListener(new ToOnWeekdayUpdateListener(this));

                animSet.add(wBtnColor);
            }
        }

        // buttonSet holds the button, ring and snooze group, and arcSet holds the weekday arcs.
        // Only this.toOnSet is started and can be ended.
        AnimatorSet buttonSet = new AnimatorSet();
        AnimatorSet arcSet = new AnimatorSet();


        burnOut.addUpdateListener(new ToOnFadeOutUpdateListener(this));

        on.addUpdateListener(new ToOnFadeInUpdateListener(this));

        arcSet.playTogether(animSet);

        buttonSet.play(burnOut).after(on);
        buttonSet.play(on).with(ring);
        buttonSet.play(on).with(time);
        buttonSet.play(on).with(snoozeBar);
        buttonSet.play(on).with(snooze);

        // The listener is on buttonSet, so its callbacks follow the 500 ms button group and not
        // the weekday arcs.
        buttonSet.addListener(new ToOnAnimationListener(this));

        this.toOnSet.play(buttonSet).with(arcSet);

        this.toOnSet.start();

    }
    /**
     * Builds a ring "color" animator (setter setColor) with the given range and length; each one
     * carries RingColorListener as well as any update listener the caller adds.
     */
    private ObjectAnimator ringColorAnimator(RingView ring, int start, int end, int duration)
    {
        ObjectAnimator animator = ObjectAnimator.ofInt(ring, "color", new int[]{start, end});
        animator.setDuration(duration);
        // ArgbEvaluator interpolates alpha, red, green and blue separately. Halfway from black
        // 0xFF000000 to white 0xFFFFFFFF, plain int steps would give 0xFF800000, a dark red, while
        // ArgbEvaluator gives a gray.
        animator.setEvaluator(new ArgbEvaluator());
        // The color changes quickly at first and eases into its end value.
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new RingColorListener(this));
        return animator;
    }
    /**
     * Builds the ring's time color animator with the same evaluator, easing and a lifecycle
     * listener of its own.
     */
    private ObjectAnimator ringTimeColorAnimator(RingView ring, int start, int end, int duration)
    {
        // ObjectAnimator capitalizes the property name for the setter, so "TimeColor" reaches
        // setTimeColor; the animator lasts 500 ms, the length both callers ask for.
        ObjectAnimator animator = ObjectAnimator.ofInt(ring, "TimeColor", new int[]{start, end});
        animator.setDuration(500);
        animator.setEvaluator(new ArgbEvaluator());
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new RingTimeColorListener(this));
        return animator;
    }
    /**
     * Builds a color animator for an arc drawable, used for both weekday buttons and the snooze
     * button, each carrying ArcColorListener.
     */
    private ObjectAnimator arcColorAnimator(ArcTextBaseDrawable drawable, int start,
                                            int end, int duration)
    {
        // The "color" property reaches setColor on the drawable each frame, blended by
        // ArgbEvaluator as in ringColorAnimator.
        ObjectAnimator animator = ObjectAnimator.ofInt(drawable, "color", new int[]{start, end});
        animator.setDuration(duration);
        animator.setEvaluator(new ArgbEvaluator());
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new ArcColorListener(this));
        return animator;
    }

}
