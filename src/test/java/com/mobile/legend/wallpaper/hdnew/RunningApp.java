/*
 * Base class for the app's Robolectric tests. Before each test it starts WallpaperServer and
 * resets c_2.failWith to 0, and its helpers find the top fragment, list rows and thumbnails, tap
 * through the drawer, open previews and save. waitFor advances the main looper in 10 ms steps
 * while worker threads such as image downloads finish, so checks of asynchronous results go
 * through it. shows() compares an ImageView's centre pixel with the first pixel of the expected
 * image under stubs/data.
 */
package com.mobile.legend.wallpaper.hdnew;

import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.c_2;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.WallpaperServer;

/** The app as a person starts it, against the stand-in server, and what its screens show. */
@RunWith(RobolectricTestRunner.class)
public abstract class RunningApp {
    /**
     * The server counts list requests in listRequests, which tests compare before and after
     * navigating.
     */
    WallpaperServer server;
    /**
     * The controller is kept so a test can call recreate(), after which activity must be
     * reassigned from its result.
     */
    ActivityController<ActivityMain> controller;
    ActivityMain activity;

    @Before
    public void startServer() throws IOException {
        server = WallpaperServer.start();
        // failWith is static, so it must be reset here or a value of 3 set by one test would carry
        // into the next.
        c_2.failWith = 0;
    }

    // Starts ActivityMain as the launcher does and waits for the first list
    void launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before the wait.
        controller = Robolectric.buildActivity(ActivityMain.class, intent).setup();
        activity = controller.get();
        waitFor(() -> top() instanceof AppConfig && list().getChildCount() > 0);
    }

    static void waitFor(BooleanSupplier condition) {
        // The loop runs up to 500 rounds of 10 ms of looper time plus 10 ms of real sleep, at
        // least about 5 s in all. The sleep lets worker threads post their results, and the idle
        // runs those posts.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    Fragment top() {
        return activity.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    RecyclerView list() {
        return (RecyclerView) top().getView().findViewById(R.id.recycler_view);
    }

    View row(int position) {
        // The child index is the adapter position minus the first visible position; for example,
        // with row 0 on top, position 3 is child 3. A row that is not laid out gives null.
        return list().getChildAt(position - list().getFirstVisiblePosition());
    }

    ImageView thumbnail(int position, int id) {
        return (ImageView) row(position).findViewById(id);
    }

    // Taps the toolbar's drawer button, then the drawer's row of that title
    void openFromDrawer(String title) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText appends to found, so the toggle stays at index 0 and the drawer row
        // matched next lands at index 1, the view that is then tapped.
        activity.findViewById(R.id.toolbar).findViewsWithText(found, "Open navigation drawer", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        activity.findViewById(R.id.nav_view).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        // The current fragment is remembered so the wait ends only once a different one is on top
        // and has rows.
        Fragment shown = top();
        found.get(1).performClick();
        waitFor(() -> top() != shown && list().getChildCount() > 0);
    }

    WallpaperPreviewFragment open(int position, int id) {
        thumbnail(position, id).performClick();
        waitFor(() -> top() instanceof WallpaperPreviewFragment);
        return (WallpaperPreviewFragment) top();
    }

    static void save(WallpaperPreviewFragment preview) {
        preview.saveButton.performClick();
        // Saving is done when the button reads set as. If that never happens, for example after a
        // failed download, waitFor fails the test.
        waitFor(() -> preview.saveButton.getText().toString().equals("set as"));
    }

    // The colour at the middle of what an ImageView shows, 0 when it shows nothing yet
    static int color(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Sampling the centre pixel makes the check independent of the bitmap's decoded size.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static boolean shows(ImageView view, String category, String id) {
        byte[] data;
        try {
            data = Files.readAllBytes(Path.of("stubs/data", category, id + ".jpg"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // The expected colour is the file's top-left pixel, so shows() can match only images whose
        // top-left and centre colours agree within the tolerance.
        int expected = BitmapFactory.decodeByteArray(data, 0, data.length).getPixel(0, 0);
        int actual = color(view);
        // Each of the four ARGB bytes may differ by at most 8; for example, an expected red of 200
        // passes at 205 and fails at 210. An empty view gives 0, whose zero alpha never matches an
        // opaque JPEG pixel.
        for (int shift = 0; shift < 32; shift += 8) {
            if (Math.abs((expected >> shift & 255) - (actual >> shift & 255)) > 8) {
                return false;
            }
        }
        return true;
    }
}
