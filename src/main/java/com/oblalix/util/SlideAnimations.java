/*
 * Builds matching slide-and-fade animations for showing and hiding a view. Each set runs a
 * vertical move and an alpha change together over DURATION_MS and keeps its end state. After the
 * exit animation, the view therefore stays offset by y and fully transparent until another
 * animation is applied.
 */
package com.oblalix.util;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class SlideAnimations {
    public static final int DURATION_MS = 500;
    
    public static Animation createEnterAnimation(Context context, int y) {
        AnimationSet animationSet = new AnimationSet(context, null);
        animationSet.setFillAfter(true);
        // Starts y pixels from the resting position and slides back to it; a positive y comes in
        // from below and a negative y from above.
        TranslateAnimation translateAnimation = new TranslateAnimation(0,0,y,0);
        translateAnimation.setDuration(DURATION_MS);
        animationSet.addAnimation(translateAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(DURATION_MS);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }
    
    public static Animation createExitAnimation(Context context, int y) {
        AnimationSet animationSet = new AnimationSet(context, null);
        animationSet.setFillAfter(true);
        // Moves from rest to y pixels away while fading from opaque to invisible.
        TranslateAnimation translateAnimation = new TranslateAnimation(0,0, 0, y);
        translateAnimation.setDuration(DURATION_MS);
        animationSet.addAnimation(translateAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(DURATION_MS);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }
}
