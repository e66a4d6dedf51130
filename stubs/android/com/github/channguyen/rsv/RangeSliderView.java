// Stand-in for RangeSliderView: a line with evenly spaced steps (5), those up to the current
// index filled.
package com.github.channguyen.rsv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RangeSliderView extends View {

    /**
     * The step count is fixed at five here, where the library reads it from the view's attributes.
     */
    private static final int STEPS = 5;
    private final Paint filled = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int index;

    public RangeSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        filled.setColor(0xFFFF5722);
        empty.setColor(0xFFCCCCCC);
    }

    public void setInitialIndex(int index) {
        this.index = Math.max(0, Math.min(STEPS - 1, index));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int want = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(want, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 4f;
        float left = getPaddingLeft() + r, right = getWidth() - getPaddingRight() - r;
        float cy = getHeight() / 2f, step = (right - left) / (STEPS - 1);
        canvas.drawRect(left, cy - 2, right, cy + 2, empty);
        canvas.drawRect(left, cy - 2, left + step * index, cy + 2, filled);
        for (int i = 0; i < STEPS; i++) {
            canvas.drawCircle(left + step * i, cy, r, i <= index ? filled : empty);
        }
    }
}
