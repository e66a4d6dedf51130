// Stand-in for Fresco: SimpleDraweeView, an ImageView that loads its image from a URI:
// res://package/id from the app's resources, http(s):// off the main thread (OkHttp and
// BitmapFactory, posted back), anything else (file://, content://) through the content resolver.
// Loaded bitmaps are kept in a small memory cache.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.LruCache;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

public class SimpleDraweeView extends ImageView {

    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(16 << 20) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private static final ExecutorService NETWORK = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Uri requested;

    public SimpleDraweeView(Context context) {
        this(context, null);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setImageURI(String uriString) {
        setImageURI(uriString == null ? null : Uri.parse(uriString));
    }

    @Override
    public void setImageURI(final Uri uri) {
        requested = uri;
        if (uri == null) {
            setImageDrawable(null);
            return;
        }
        String scheme = uri.getScheme();
        if ("res".equals(scheme)) {
            try {
                setImageResource(Integer.parseInt(uri.getLastPathSegment()));
            } catch (RuntimeException e) {
                setImageDrawable(null);
            }
            return;
        }
        final String key = uri.toString();
        Bitmap cached = CACHE.get(key);
        if (cached != null) {
            setImageBitmap(cached);
            return;
        }
        setImageDrawable(null);
        if ("http".equals(scheme) || "https".equals(scheme)) {
            NETWORK.execute(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = fetch(key);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            show(uri, key, bitmap);
                        }
                    });
                }
            });
        } else {
            Bitmap bitmap = null;
            // Local URIs are opened and decoded on the calling thread, whereas Fresco decodes
            // images off the main thread.
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // not readable: no image
            }
            show(uri, key, bitmap);
        }
    }

    private static Bitmap fetch(String url) {
        try (Response response = Fresco.client().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
        } catch (Exception e) {
            return null;
        }
    }

    private void show(Uri uri, String key, Bitmap bitmap) {
        if (bitmap != null) {
            CACHE.put(key, bitmap);
            if (uri.equals(requested)) {
                setImageBitmap(bitmap);
            }
        }
    }
}
