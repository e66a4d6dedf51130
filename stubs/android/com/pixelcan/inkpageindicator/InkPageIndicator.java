// Stand-in for InkPageIndicator: the page indicator view (the app only binds it).
package com.pixelcan.inkpageindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class InkPageIndicator extends View {

    public InkPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
