/*
 * Declares two callbacks, one for when an action starts and one for when it ends.
 */
package com.valrelio.alarmix.view;

public interface ActionCallback {

	void onStart();
	
	void onEnd();
}
