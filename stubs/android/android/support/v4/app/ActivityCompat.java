// Stand-in for the Android support library (support-v4): ActivityCompat, handing on to the platform.
package android.support.v4.app;

import android.app.Activity;

/**
 * Needs API 23. The library's ActivityCompat answers older platforms itself.
 */
public class ActivityCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
