// Stand-in for PhotoDraweeView: OnViewTapListener, told where the photo was tapped.
package me.relex.photodraweeview;

import android.view.View;

public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);
}
