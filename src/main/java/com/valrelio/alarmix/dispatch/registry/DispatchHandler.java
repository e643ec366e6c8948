/*
 * Main-thread handler that acts on the message codes ViewRegistry posts, using the views and
 * controller stored in the registry. Code 7 reloads the melody panel and refreshes the general
 * panel, and code 2 reloads the registered list entry's alarm through the controller. Codes 8 and
 * 9 are consumed with no action, and any other code goes to the default handler.
 */
package com.valrelio.alarmix.dispatch.registry;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class DispatchHandler
	extends Handler {
    private ViewRegistry registry;

    DispatchHandler(final ViewRegistry registry, final Looper looper) {
        super(looper);
        this.registry = registry;
    }

    @Override
    public final void handleMessage(final Message message) {
		switch (message.what) {
			case 7: {
                // Needs setSettingsPanels to have run first; code 2 also needs setController and
                // setAlarmicView.
                this.registry.settingsPanels.getMelodyView().reloadAlarm();
				this.registry.settingsPanels.getGeneralView().refresh();
				return;
			}
            case 2: {
				this.registry.controller.loadAlarm(this.registry.alarmicView.getEntity().getPosition(), this.registry.alarmicView, this.registry.settingsPanels);
				return;
			}
            case 8: {
				return;
			}
			case 9: {
				return;
			}
            default: {
				super.handleMessage(message);
				return;
			}
		}
	}
}
