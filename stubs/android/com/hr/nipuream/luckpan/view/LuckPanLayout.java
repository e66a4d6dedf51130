// Stand-in for the LuckPan library's LuckPanLayout: the frame of the wheel. rotate(index, ms)
// spins its RotatePan three turns in `ms` so that slice `index` stops under the pointer at the top, then
// tells the AnimationEndListener.
package com.hr.nipuream.luckpan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

public class LuckPanLayout extends RelativeLayout {

    public interface AnimationEndListener {
        void onAnimationEnd(int position);
    }

    private AnimationEndListener listener;

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        this.listener = listener;
    }

    public void rotate(final int position, int duration) {
        RotatePan pan = null;
        for (int i = 0; i < getChildCount() && pan == null; i++) {
            View child = getChildAt(i);
            pan = child instanceof RotatePan ? (RotatePan) child : null;
        }
        View target = pan != null ? pan : this;
        float sweep = 360f / (pan != null ? pan.slices() : 6);
        float from = target.getRotation() % 360;
        float to = 360 * 3 + (360 - position * sweep) % 360;
        ObjectAnimator spin = ObjectAnimator.ofFloat(target, "rotation", from, to);
        spin.setDuration(duration);
        spin.setInterpolator(new DecelerateInterpolator());
        spin.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd(position);
                }
            }
        });
        spin.start();
    }
}
