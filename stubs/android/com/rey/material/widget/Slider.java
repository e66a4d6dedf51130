// Stand-in for rey5137 Material: Slider, drawn as a track filled up to its value (0..100) in the
// primary colour over the secondary colour, with a thumb at the value.
package com.rey.material.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class Slider extends View {

    private final Paint primary = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondary = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float value;

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        primary.setColor(0xFF3F51B5);
        secondary.setColor(0xFFCCCCCC);
    }

    public void setValue(float value, boolean animation) {
        // The animation flag is ignored and the range is fixed at 0 to 100, whereas the library
        // animates on request and takes its range from attributes.
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    public void setPrimaryColor(int color) {
        primary.setColor(color);
        invalidate();
    }

    public void setSecondaryColor(int color) {
        secondary.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int want = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(want, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 4f;
        float left = getPaddingLeft() + r, right = getWidth() - getPaddingRight() - r;
        float cy = getHeight() / 2f;
        float x = left + (right - left) * value / 100f;
        float track = Math.max(1, r / 2);
        canvas.drawRect(left, cy - track / 2, right, cy + track / 2, secondary);
        canvas.drawRect(left, cy - track / 2, x, cy + track / 2, primary);
        canvas.drawCircle(x, cy, r, primary);
    }
}
