/*
 * Draws a grey 270-degree track, a blue arc over it swept in proportion to progress/max, and the
 * text with % appended at the centre. The setters only store values; call refresh afterwards so
 * onDraw runs with them.
 */
package com.oblalix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A 270-degree arc filled in proportion to progress/max, with a text (the rate) in its middle.
 */
public class ArcProgress extends View {

    /**
     * Canvas angles grow clockwise from three o'clock, so starting at 135 and sweeping 270 ends at
     * 45 and leaves the gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private int max = 100;
    private int progress;
    private String text = "";
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(8 * density);
        textPaint.setColor(Color.parseColor("#35afff"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(24 * density);
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Redraws with the values set so far.
     */
    public void refresh() {
        invalidate();
    }

    /**
     * Part of the arc to fill, 0 to 1; an empty or negative max gives 0.
     */
    float getFraction() {
        if (max <= 0) {
            return 0f;
        }
        // Example: progress 45 of max 100 gives 0.45, a 121.5-degree sweep; 150 is clamped to 1
        // and a negative progress to 0.
        return Math.max(0f, Math.min(1f, progress / (float) max));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is the largest centred square, inset by one stroke width so the round caps stay
        // inside; a 200 by 300 view with an 8-pixel stroke gives 8,58 to 192,242.
        float inset = arcPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2 + inset, (getHeight() - size) / 2 + inset,
                (getWidth() + size) / 2 - inset, (getHeight() + size) / 2 - inset);
        // One paint draws both arcs, so its colour is set before each.
        arcPaint.setColor(Color.parseColor("#e5e5e5"));
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        arcPaint.setColor(Color.parseColor("#35afff"));
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * getFraction(), false, arcPaint);
        canvas.drawText(text + "%", getWidth() / 2f, getHeight() / 2f + textPaint.getTextSize() / 3, textPaint);
    }
}
