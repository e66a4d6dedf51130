// Stand-in for the Android support library (support-v4): FragmentManager. It hands on to the
// platform's android.app.FragmentManager, which holds the fragments.
package android.support.v4.app;

/**
 * Only wraps a platform manager, unlike the library's abstract FragmentManager.
 */
public class FragmentManager {

    private final android.app.FragmentManager platform;

    public FragmentManager(android.app.FragmentManager platform) {
        this.platform = platform;
    }

    public android.app.FragmentManager getPlatform() {
        return platform;
    }
}
