/*
 * Launches the app and waits until new7 shows in row 3, then lets two more seconds of main looper
 * time run. It then draws the window into target/screenshot.png and prints the category's image
 * URLs and, for each row on screen, its ad view class or its number of shown thumbnails.
 */
package com.mobile.legend.wallpaper.hdnew;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start, not one of the tests: the app launched as the launcher does, against the
 * stand-in server, a screenshot of its window in target/ and the rows it shows.
 */
public class StartApp extends RunningApp {

    @Test
    public void start() throws IOException {
        launch();
        waitFor(() -> shows(thumbnail(3, R.id.pic1), "newdata", "new7"));
        // The extra looper time lets remaining posted work finish before drawing.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        View window = activity.getWindow().getDecorView();
        // The decor view's laid-out size sets the bitmap size, and draw() renders the whole window
        // into it.
        Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screenshot));
        // try-with-resources closes the file even if compress throws. The target folder must
        // already exist, or FileOutputStream throws.
        try (FileOutputStream file = new FileOutputStream("target/screenshot.png")) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        System.out.println("Wallpapers: " + String.join(" ", ((AppConfig) top()).imageUrls));
        for (int i = 0; i < list().getChildCount(); i++) {
            View row = row(i);
            ViewGroup ads = (ViewGroup) row.findViewById(R.id.native_ads);
            // Rows with a native_ads container report the class of their ad view, and the other
            // rows report how many of the three slots have a drawable.
            System.out.println("row " + i + ": " + (ads != null ? "ad " + ads.getChildAt(0).getClass().getSimpleName()
                    : Arrays.stream(ListTest.PICS).filter(id -> ((ImageView) row.findViewById(id)).getDrawable() != null).count() + " thumbnails"));
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
