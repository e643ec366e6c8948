// Stand-in for the support library's obfuscated NotificationCompat.Builder (android.support.v4.app.ad);
// it hands each call on to android.app.Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class ad {
    private final Notification.Builder builder;

    public ad(Context context) {
        this.builder = new Notification.Builder(context);
    }

    /** Small icon. */
    public ad a(int icon) {
        this.builder.setSmallIcon(icon);
        return this;
    }

    /** Title. */
    public ad a(CharSequence title) {
        this.builder.setContentTitle(title);
        return this;
    }

    /** Text. */
    public ad b(CharSequence text) {
        this.builder.setContentText(text);
        return this;
    }

    /** When. */
    public ad a(long when) {
        this.builder.setWhen(when);
        return this;
    }

    /** Content intent. */
    public ad a(PendingIntent intent) {
        this.builder.setContentIntent(intent);
        return this;
    }

    /** Action. */
    public ad a(int icon, CharSequence title, PendingIntent intent) {
        this.builder.addAction(icon, title, intent);
        return this;
    }

    /** Ongoing. */
    public ad a(boolean ongoing) {
        this.builder.setOngoing(ongoing);
        return this;
    }

    /** Only alert once. */
    public ad b(boolean onlyAlertOnce) {
        this.builder.setOnlyAlertOnce(onlyAlertOnce);
        return this;
    }

    /** Auto cancel. */
    public ad c(boolean autoCancel) {
        this.builder.setAutoCancel(autoCancel);
        return this;
    }

    /** Build. */
    public Notification a() {
        return this.builder.build();
    }
}
