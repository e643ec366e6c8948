package com.valrelio.alarmix.core;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Singleton handing out the typeface for the drawn time text: the machine's default typeface.
 */
public final class TypefaceProvider {
    private static TypefaceProvider instance;

    private TypefaceProvider() {
    }

    /**
     * The context argument is never read, so any context gives the same instance.
     */
    public static TypefaceProvider getInstance(Context context) {
        if(instance == null) {
            instance = new TypefaceProvider();
        }
        return instance;
    }

    public final Typeface getTypeface() {
        return Typeface.DEFAULT;
    }
}
