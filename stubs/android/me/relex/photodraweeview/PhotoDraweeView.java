// Stand-in for PhotoDraweeView: a SimpleDraweeView that shows a whole photo and reports taps.
package me.relex.photodraweeview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {

    private float tapX, tapY;

    public PhotoDraweeView(Context context) {
        this(context, null);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setPhotoUri(Uri uri) {
        setImageURI(uri);
    }

    public void setOnViewTapListener(final OnViewTapListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewTap(v, tapX, tapY);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        tapX = event.getX();
        tapY = event.getY();
        return super.onTouchEvent(event);
    }
}
