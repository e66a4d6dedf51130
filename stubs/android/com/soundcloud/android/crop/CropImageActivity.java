// Stand-in for android-crop: CropImageActivity. Without showing anything it reads the source
// image, cuts its centre (a square when asked), scales it to the requested size, writes it as
// JPEG to the output URI and finishes with RESULT_OK and that URI, or with Crop.RESULT_ERROR.
package com.soundcloud.android.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri output = in.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No crop screen is shown and the centre is taken, whereas the library lets the user
        // choose the area.
        try {
            Bitmap source;
            try (InputStream stream = getContentResolver().openInputStream(in.getData())) {
                source = BitmapFactory.decodeStream(stream);
            }
            if (source == null || output == null) {
                throw new IOException("no image to crop");
            }
            int w = source.getWidth(), h = source.getHeight();
            boolean square = in.getIntExtra(Crop.EXTRA_ASPECT_X, 0) > 0
                    && in.getIntExtra(Crop.EXTRA_ASPECT_X, 0) == in.getIntExtra(Crop.EXTRA_ASPECT_Y, 0);
            int cw = square ? Math.min(w, h) : w, ch = square ? Math.min(w, h) : h;
            Rect from = new Rect((w - cw) / 2, (h - ch) / 2, (w - cw) / 2 + cw, (h - ch) / 2 + ch);
            int maxX = in.getIntExtra(Crop.EXTRA_MAX_X, 0), maxY = in.getIntExtra(Crop.EXTRA_MAX_Y, 0);
            int tw = cw, th = ch;
            // The crop is stretched to exactly the maximum size, even when it is smaller, whereas
            // the library only scales down to fit.
            if (maxX > 0 && maxY > 0) {
                tw = square ? Math.min(maxX, maxY) : maxX;
                th = square ? tw : maxY;
            }
            Bitmap cropped = Bitmap.createBitmap(tw, th, Bitmap.Config.ARGB_8888);
            new Canvas(cropped).drawBitmap(source, from, new Rect(0, 0, tw, th), new Paint(Paint.FILTER_BITMAP_FLAG));
            try (OutputStream out = "file".equals(output.getScheme())
                    ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        } catch (Exception e) {
            setResult(Crop.RESULT_ERROR, new Intent().putExtra(Crop.EXTRA_ERROR, e));
        }
        finish();
    }
}
