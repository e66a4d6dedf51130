// Stand-in for rey5137 Material: the widget TextView (a platform TextView).
package com.rey.material.widget;

import android.content.Context;
import android.util.AttributeSet;

public class TextView extends android.widget.TextView {

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
