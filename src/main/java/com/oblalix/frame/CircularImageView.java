/*
 * Draws an ImageView's drawable clipped to an oval. onDraw renders the drawable into an offscreen
 * layer, then paints a cached oval mask over it with DST_IN, so only pixels inside the oval
 * survive when the layer is restored. The oval is inset from the view edges by three pixels less
 * than the border width read from the CircularImage attributes. setUseDefaultStyle switches back
 * to plain ImageView drawing.
 */
package com.oblalix.frame;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.oblalix.R;

public class CircularImageView extends ImageView
{

    private Paint paint;

    private Bitmap maskBitmap;

    private static final Xfermode maskXfermode = new PorterDuffXfermode(
            PorterDuff.Mode.DST_IN);
    /**
     * 圆圈的颜色
     */
    private int borderColor = Color.parseColor("#f2f2f2");
    /**
     * 圆圈的宽度
     */
    private int borderWidth = 10;

    private boolean useDefaultStyle = false;

    public void setUseDefaultStyle(boolean useDefaultStyle)
    {
        this.useDefaultStyle = useDefaultStyle;
    }

    public CircularImageView(Context context)
    {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle)
    {
        // The two-argument constructor also comes here to read attributes; the one-argument
        // constructor keeps the field defaults, so its border width stays 10 px.
        super(context, attrs, defStyle);

        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.CircularImage);
        borderColor = ta.getColor(R.styleable.CircularImage_ci_borderColor,
                borderColor);

        // Default border is 2 dp rounded to pixels, e.g. density 3 gives (int)(6 + 0.5) = 6 px.
        int px = (int) (2 * context.getResources().getDisplayMetrics().density + 0.5f);
        borderWidth = ta.getDimensionPixelOffset(
                R.styleable.CircularImage_ci_borderWidth, px);
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if (useDefaultStyle)
        {
            super.onDraw(canvas);
            return;
        }

        Drawable drawable = getDrawable();
        if (drawable == null)
        {
            return;
        }

        // Nine-patch drawables, like a null drawable, leave the view blank because super.onDraw is
        // skipped.
        if (drawable instanceof NinePatchDrawable)
        {
            return;
        }

        if (paint == null)
        {
            // 去除锯齿
            paint = new Paint();
            paint.setFilterBitmap(false);
            paint.setAntiAlias(true);
            paint.setXfermode(maskXfermode);
        }

        int dWidth = getWidth();
        int dHeight = getHeight();
        // The offscreen layer confines DST_IN to the drawable just drawn instead of also erasing
        // what lies beneath the view on the canvas.
        int saved = canvas
                .saveLayer(0, 0, dWidth, dHeight, null, Canvas.ALL_SAVE_FLAG);

        // Bounds are forced to the full view size, so the drawable is stretched to fill it rather
        // than placed by the scale type.
        drawable.setBounds(0, 0, dWidth, dHeight);
        drawable.draw(canvas);

        // 不行每次都重新创建，void this bitmap is recycled
        if (maskBitmap == null || maskBitmap.isRecycled())
        {
            maskBitmap = createMask(dWidth, dHeight);
        }
        canvas.drawBitmap(maskBitmap, 0, 0, paint);
        canvas.restoreToCount(saved);
    }

    public Bitmap createMask(int w, int h)
    {
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(mask);

        Paint paint = new Paint();
        // Each side is inset by borderWidth - 3: a 6 px border on a 100 x 100 view gives an oval
        // from 3 to 97. The default paint is opaque, and only its alpha matters to DST_IN.
        c.drawOval(new RectF(borderWidth - 3, borderWidth - 3, w - borderWidth
                + 3, h - borderWidth + 3), paint);

        return mask;
    }

}
