// Stand-in for LabelView: LabelTextView, a TextView with a coloured corner label (top right).
package com.lid.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

public class LabelTextView extends TextView {

    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String label;

    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setColor(0xFFFF5722);
        labelText.setColor(0xFFFFFFFF);
        labelText.setTextAlign(Paint.Align.CENTER);
        labelText.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLabelText(String text) {
        label = text;
        invalidate();
    }

    public void setLabelBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (label == null || label.isEmpty()) {
            return;
        }
        // The label is always a 40dp triangle at the top right here, whereas the library takes its
        // corner and size from attributes.
        float w = getWidth(), s = 40 * getResources().getDisplayMetrics().density;
        Path corner = new Path();
        corner.moveTo(w - s, 0);
        corner.lineTo(w, 0);
        corner.lineTo(w, s);
        corner.close();
        canvas.drawPath(corner, background);
        canvas.save();
        canvas.rotate(45, w - s / 3, s / 3);
        canvas.drawText(label, w - s / 3, s / 3 + labelText.getTextSize() / 3, labelText);
        canvas.restore();
    }
}
