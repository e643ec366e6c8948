package com.valrelio.alarmix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.widget.TabHost;
import com.valrelio.alarmix.business.service.RingAlertService;
import com.valrelio.alarmix.controllers.AlarmActivity;
import com.valrelio.alarmix.controllers.MainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadows.util.DataSource;

/**
 * The app's start, not a test (surefire's default includes skip it): {@code mvn -B -q test
 * -Dtest=AlarmixStart}. Launches Alarmix as the launcher does, opens each settings tab through its
 * button, lets the scheduled alarm fire, and writes a PNG of each screen to target/screens/.
 * Robolectric's TabHost shadow stacks every tab's content at once, so the platform's TabHost runs
 * here; the Choreographer is paused so frames come one at a time as on a phone, and screens are
 * taken with PixelCopy, which renders each view on its own canvas as a phone's hardware renderer does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {AlarmixStart.RealTabHost.class, AlarmixStart.RealTabSpec.class})
public class AlarmixStart {
    /** Empty shadows in place of Robolectric's TabHost and TabSpec shadows, so the platform's code runs. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {}

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {}

    private static final File SCREENS = new File("target/screens");

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Every raw file's length must be registered before the activity is built, because the
        // app's media players are created and prepared during launch.
        tellMediaPlayerTheRawFiles(app);
        // Paused before any activity exists, so launch frames are also drawn one per idle step
        // rather than all at once.
        ShadowChoreographer.setPaused(true);
        SCREENS.mkdirs();

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Two seconds is 125 frames of 16 ms, which lets the launch animations settle before the
        // first click.
        run(2000);
        main.findViewById(R.id.tooltip_view).performClick(); // dismisses the first-run tip
        int[] buttons = {R.id.melody_button, R.id.general_button, R.id.info_button};
        String[] tabs = {"melody_tab", "general_tab", "info_tab"};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            run(2000);
            save(main, tabs[i]);
            // Back closes the open tab, so the next tab's button is pressed from the main screen.
            main.onBackPressed();
            run(2000);
        }
        save(main, "main");

        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // This needs the app to have scheduled an alarm by now. Sending its PendingIntent stands
        // in for the alarm going off.
        shadowOf(alarmManager).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records started activities and services without running them, so each one is
        // built from its recorded intent.
        Intent ringIntent = shadowOf(app).getNextStartedActivity();
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        AlarmActivity ring = Robolectric.buildActivity(AlarmActivity.class, ringIntent).setup().get();
        // Flags 0 and start id 1 act as the service's first start.
        Robolectric.buildService(RingAlertService.class, serviceIntent).create().startCommand(0, 1);
        run(600);
        save(ring, "ringing");
    }

    private static void tellMediaPlayerTheRawFiles(Context context) throws IOException {
        // The path is relative to the working directory and expects the module root. listFiles
        // returns null when the directory is absent, and the loop then throws.
        for (File wav : new File("src/main/res/raw").listFiles()) {
            String name = wav.getName().replaceFirst("\\.wav$", "");
            // An unknown name gives id 0, and its entry is then keyed under that 0.
            int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
            // The key is the android.resource URI built from the package and the numeric id. A
            // player given another URI for the same file finds no entry.
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + id),
                    new ShadowMediaPlayer.MediaInfo(wavMillis(wav), 0));
        }
    }

    /** Length of a RIFF/WAVE file: the data chunk's size over the fmt chunk's byte rate. */
    private static int wavMillis(File wav) throws IOException {
        ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        long byteRate = 0;
        // Chunks start after the 12-byte RIFF header. Each chunk is a 4-byte ASCII id, a 4-byte
        // little-endian size, and a payload padded to an even length.
        for (int at = 12; at + 8 <= b.limit(); ) {
            String chunk = new String(new byte[] {b.get(at), b.get(at + 1), b.get(at + 2), b.get(at + 3)}, "US-ASCII");
            // The mask reads the size as unsigned, so sizes above 2 GB stay positive.
            long size = b.getInt(at + 4) & 0xffffffffL;
            if (chunk.equals("fmt ")) {
                // The byte rate sits 8 bytes into the fmt payload, after the format, channel count
                // and sample rate.
                byteRate = b.getInt(at + 16) & 0xffffffffL;
            } else if (chunk.equals("data")) {
                // The fmt chunk must come before data, or byteRate is still 0 here. For example,
                // 176400 data bytes at 88200 bytes/s gives 2000 ms.
                return (int) (size * 1000 / byteRate);
            }
            // An odd-sized chunk is followed by one pad byte.
            at += 8 + size + (size & 1);
        }
        throw new IOException("no data chunk in " + wav);
    }

    /** Lets the main looper run for the given time, one 16 ms frame after another. */
    private static void run(int millis) {
        // The time is rounded up to whole frames: 600 gives 38 frames, which is 608 ms.
        for (int t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static void save(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The decor view must already be laid out, since createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        PixelCopy.request(activity.getWindow(), bitmap, result -> { }, new Handler(Looper.getMainLooper()));
        // The copy is posted to the main looper, so it must run before the bitmap is compressed.
        shadowOf(Looper.getMainLooper()).idle();
        try (FileOutputStream out = new FileOutputStream(new File(SCREENS, name + ".png"))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
