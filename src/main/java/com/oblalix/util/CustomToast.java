/*
 * Wraps an Android Toast that is built on the activity when one is given and on the plain context
 * otherwise; show displays it.
 */
package com.oblalix.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * A toast shown for an activity, made like Toast.makeText.
 */
public class CustomToast {

    private final Toast toast;

    private CustomToast(Toast toast) {
        this.toast = toast;
    }

    public static CustomToast makeText(Context context, Activity activity, String text, int duration) {
        // makeText(appContext, null, text, duration) builds the toast on the application context.
        return new CustomToast(Toast.makeText(activity != null ? activity : context, text, duration));
    }

    public void show() {
        toast.show();
    }
}
