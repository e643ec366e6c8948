// Stands in for android.support.v4.view.GravityCompat of the Android support library.
package android.support.v4.view;

import android.view.Gravity;

public final class GravityCompat {
    public static int getAbsoluteGravity(int gravity, int layoutDirection) {
        return Gravity.getAbsoluteGravity(gravity, layoutDirection);
    }
}
