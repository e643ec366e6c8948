/*
 * Base class for the central button's states; each construction first obtains the MelodyCatalog
 * singleton.
 */
package com.valrelio.alarmix.view.controls.main.centralbutton;

import com.valrelio.alarmix.core.MelodyCatalog;

public abstract class ButtonState {

    public ButtonState() {
        MelodyCatalog.getInstance();
    }

    public abstract void updateState(final ButtonView view);
}
