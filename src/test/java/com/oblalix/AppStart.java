/*
 * Runs the app under Robolectric against a local PlatformServer started by TestSupport and walks
 * the first-run screens. It clears old screenshots, launches the launcher activity, then loops:
 * stop at MainActivity, otherwise advance any ViewPager one page, let one second of main-looper
 * time pass and follow the next started activity. An activity that finishes without starting
 * another ends the loop. show prints each screen's visible texts and saves a numbered PNG of it.
 * The server is stopped in finally even when a step throws.
 */
package com.oblalix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.activity.MainActivity;
import com.oblalix.server.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: `mvn -q test -Dtest=AppStart` runs the server stand-in, points the app at it, launches
 * the manifest's launcher activity (with the manifest's Application) and follows the screens a first
 * run passes: the splash, the guide (swiped page by page) and the main screen. For each it prints
 * the activity and its visible texts and writes a PNG under target/screens/.
 * Not part of the normal test run (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Counts screens shown, giving the PNG files their order prefix 01, 02 and so on.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        PlatformServer server = TestSupport.startServer();
        // listFiles returns null when the directory does not exist yet, hence the empty-array
        // fallback.
        File[] old = new File("target/screens").listFiles();
        for (File file : old != null ? old : new File[0]) {
            file.delete();
        }
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity current = launch(intent);
            show(current);
            while (current != null) {
                if (current instanceof MainActivity) {
                    break;
                }
                ViewPager pager = find(current.getWindow().getDecorView(), ViewPager.class);
                // Past the last page ViewPager keeps the last one, so leaving the guide depends on
                // the activity starting another or finishing.
                if (pager != null && pager.getAdapter() != null) {
                    // The guide: a user swipes to the next page until the last one.
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                }
                // Advances the paused main looper by one second, so delayed messages due within
                // that time, such as a splash delay, run now.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                // getNextStartedActivity removes the intent it returns, so each started activity
                // is launched once.
                Intent next = shadowOf(current).getNextStartedActivity();
                if (next != null) {
                    current = launch(next);
                    show(current);
                } else if (current.isFinishing()) {
                    current = null;
                }
            }
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup drives the activity through create, start, resume and becoming visible, so its
        // views exist before they are read.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        TestSupport.settle();
        return activity;
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts));
        File dir = new File("target/screens");
        dir.mkdirs();
        // A view not laid out yet has zero size, and createBitmap rejects zero, so each side is at
        // least one pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The third screen shown, if it is the main screen, is written as 03-MainActivity.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   " + file);
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible is skipped with its whole subtree, so hidden children's texts
        // are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; texts of only spaces still pass and are added as empty strings
        // after trimming.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Depth-first in child order, with the root itself checked first, so the first matching view
     * found is returned.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
