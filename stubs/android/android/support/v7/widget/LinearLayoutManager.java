// Stand-in for the Android support library (recyclerview-v7): LinearLayoutManager. The
// RecyclerView stand-in lays its rows out vertically, which is the only orientation the app asks for.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
    }

    /**
     * Ignored here, unlike the real class, which switches orientation.
     */
    public void setOrientation(int orientation) {
    }
}
