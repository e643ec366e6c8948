/*
 * Scheduled by ToastManager.show to cancel the current toast after its delay and then shut down
 * ToastManager's scheduler; it does nothing once ToastManager.cancel has cleared the toast.
 */
package com.valrelio.alarmix.core;

final class CancelToastTask implements Runnable {

    @Override
    public final void run() {
        if (ToastManager.toast != null) {
            ToastManager.toast.cancel();
            ToastManager.scheduler.shutdownNow();
        }
    }
}
