// Stand-in for the Android support library (support-v4): Fragment. The platform's
// android.app.Fragment holds and drives it; the shrunk lifecycle hooks the app overrides are
// called from the platform callbacks: h() on resume, L() on start, M() on stop, N() on destroy.
package android.support.v4.app;

import android.content.Intent;

public class Fragment extends android.app.Fragment {

    /** startActivity(Intent). */
    public void a(Intent intent) {
        startActivity(intent);
    }

    public void h() {
    }

    public void L() {
    }

    public void M() {
    }

    public void N() {
    }

    @Override
    public void onResume() {
        super.onResume();
        h();
    }

    @Override
    public void onStart() {
        super.onStart();
        L();
    }

    @Override
    public void onStop() {
        super.onStop();
        M();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        N();
    }
}
