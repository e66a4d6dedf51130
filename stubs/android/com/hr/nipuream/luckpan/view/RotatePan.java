// Stand-in for the LuckPan library's RotatePan: the wheel face, one slice per prize, slice 0
// centred at the top and the others clockwise, each labelled with its name and type.
package com.hr.nipuream.luckpan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RotatePan extends View {

    private static final int[] COLORS = {0xFFFFD54F, 0xFFFF8A65};
    private final Paint slice = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] names = new String[0];
    private String[] types = new String[0];

    public RotatePan(Context context, AttributeSet attrs) {
        super(context, attrs);
        text.setColor(0xFF5D4037);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setStr(String[] names) {
        this.names = names;
        invalidate();
    }

    public void setType(String[] types) {
        this.types = types;
        invalidate();
    }

    /** Number of slices (6 until the prizes are set). */
    int slices() {
        return names.length > 0 ? names.length : 6;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        int n = slices();
        float sweep = 360f / n;
        for (int i = 0; i < n; i++) {
            slice.setColor(COLORS[i % 2]);
            canvas.drawArc(oval, -90 - sweep / 2 + i * sweep, sweep, true, slice);
            canvas.save();
            canvas.rotate(i * sweep, cx, cy);
            if (i < names.length) {
                canvas.drawText(names[i], cx, cy - r * 0.7f, text);
            }
            if (i < types.length) {
                canvas.drawText(types[i], cx, cy - r * 0.7f + text.getTextSize() * 1.3f, text);
            }
            canvas.restore();
        }
    }
}
