package com.oblalix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button whose look follows its enabled state: a disabled button is drawn half transparent.
 */
public class StateButton extends Button {

    public StateButton(Context context) {
        super(context);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Alpha follows every setEnabled call, overwriting any alpha set elsewhere.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabled is fully opaque; disabled is 0.5.
        setAlpha(enabled ? 1f : 0.5f);
    }
}
