// Stand-in for the Android support library (support-v4): Fragment. The platform's
// android.app.Fragment holds and drives it.
package android.support.v4.app;

/**
 * Unlike the library's Fragment, this one is a platform Fragment.
 */
public class Fragment extends android.app.Fragment {
}
