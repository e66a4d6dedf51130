package com.oblalix.util;

import android.content.Context;
import android.widget.Toast;

import com.oblalix.application.AppInitializer;

/**
 * Short toasts; the form without a context uses the application context.
 */
public class ToastUtils {

    /**
     * Shows through the application context that AppInitializer holds.
     */
    public static void show(String text) {
        show(AppInitializer.getInstance().getContext(), text);
    }

    public static void show(Context context, String text) {
        // A null context, as before AppInitializer.init, shows nothing instead of throwing.
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
