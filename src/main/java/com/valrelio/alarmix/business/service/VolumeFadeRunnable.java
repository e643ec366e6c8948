/*
 * Fades the alarm in on the service's single-thread executor. It raises the player volume by 0.01
 * each second from 0 until it reaches the alarm's volume or the service sets stopRequested. For
 * example, a volume of 0.5 takes 50 steps, about 50 seconds.
 */
package com.valrelio.alarmix.business.service;

/** Runnable that slowly raises the playback volume of a media player. */
final class VolumeFadeRunnable implements Runnable {

    private RingAlertService service;

    VolumeFadeRunnable(RingAlertService alertService) {
		service = alertService;
    }

    @Override
    public final void run() {
        float volume = 0.0f;
        // As i counts down from 100, volume runs 0.00, 0.01 up to 0.99 over at most 100 steps.
        for (int i = 100; i > 0 && !service.stopRequested; i--) {
            volume = (100 - i) / 100f;
            if (volume < service.currentAlarm.getVolume()) {
                if (service.melodyPlayer.isPlaying()) {
                    service.melodyPlayer.setVolume(volume);
                }
                try {
                    Thread.sleep(1000L);
                } catch (final InterruptedException e) {
                    // An interrupt from shutdownNow ends the fade.
                    e.printStackTrace();
                    return;
                }
            } else {
                // Reaching the target ends the loop through the shared stop flag instead of
                // sleeping again.
                service.stopRequested = true;
            }
        }
    }
}
