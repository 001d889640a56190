/*
 * Robolectric tests of WallpaperPreviewFragment, opened by tapping a thumbnail. They cover the
 * full image and its banner slot, Previous and Next wrapping through the category's seven images
 * with a native ad on every third press, and saving into SCWallpaper with progress labels and a
 * media scan. They also cover the button that turns from Save into set as, which opens a chooser,
 * and the interstitial or StartApp ad shown on save.
 */
package com.mobile.legend.wallpaper.hdnew;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.h;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.WallpaperServer;

public class PreviewTest extends RunningApp {

    /**
     * Gives the path where the app is expected to save an image: SCWallpaper/<id>.jpg under the
     * external storage root.
     */
    static File saved(String id) {
        return new File(Environment.getExternalStorageDirectory(), "SCWallpaper/" + id + ".jpg");
    }

    @Test
    public void thumbnailOpensPreviewWithAdMobOrStartAppBanner() {
        launch();
        WallpaperPreviewFragment preview = open(1, R.id.pic2);
        // Opening a preview adds one back stack entry, so Back returns to the list.
        assertEquals(1, activity.getFragmentManager().getBackStackEntryCount());
        waitFor(() -> shows(preview.previewView, "newdata", "new2"));
        // The preview bitmap is 240 pixels wide, against 120 for a list thumbnail.
        assertEquals(240, ((BitmapDrawable) preview.previewView.getDrawable()).getBitmap().getWidth());
        // Opening a preview requests WRITE_EXTERNAL_STORAGE, which saving needs.
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The banner slot must hold a com.google.android.gms.ads.e. After Back and with failWith
        // at 3, the reopened preview must hold a StartApp Banner instead.
        waitFor(() -> preview.adContainer.getChildAt(0) instanceof com.google.android.gms.ads.e);

        activity.onBackPressed();
        c_2.failWith = 3;
        WallpaperPreviewFragment failed = open(1, R.id.pic2);
        waitFor(() -> failed.adContainer.getChildAt(0) instanceof Banner);
    }

    @Test
    public void previousAndNextWrapThroughAllImagesWithAdsEveryThirdPress() {
        launch();
        WallpaperPreviewFragment preview = open(1, R.id.pic1);
        save(preview);
        View back = preview.getView().findViewById(R.id.btn_back);
        // Previous from new1 wraps round to the last image, new7. The save just before shows that
        // moving to another image resets the button to Save.
        back.performClick();
        waitFor(() -> shows(preview.previewView, "newdata", "new7"));
        assertEquals("Save", preview.saveButton.getText().toString());
        // The back tap counted as press 1, and presses 2 to 8 are next taps showing new1 to new7,
        // so next wraps from new7 to new1. The native ad cover is visible only on presses 3 and 6.
        for (int press = 2; press <= 8; press++) {
            preview.getView().findViewById(R.id.btn_next).performClick();
            String id = "new" + (press - 1);
            waitFor(() -> shows(preview.previewView, "newdata", id));
            assertEquals(press % 3 == 0 ? View.VISIBLE : View.GONE, preview.nativeAdCover.getVisibility());
            if (press == 3) {
                // On press 3 the preview image is hidden, and the first native ad container gets a
                // second child showing the current image, new2. The banner slot's child must be
                // exactly a StartApp Banner.
                assertEquals(View.GONE, preview.previewView.getVisibility());
                waitFor(() -> preview.nativeAdContainers[0].getChildCount() == 2
                        && shows((ImageView) preview.nativeAdContainers[0].getChildAt(1), "newdata", id));
                assertEquals(Banner.class, preview.adContainer.getChildAt(0).getClass());
            }
        }
    }

    @Test
    public void saveWritesTheShownImageToStorageWithProgress() throws IOException {
        launch();
        WallpaperPreviewFragment preview = open(1, R.id.pic3);
        List<String> labels = new ArrayList<>();
        // Records every label the save button shows, in order.
        preview.saveButton.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                labels.add(s.toString());
            }
        });
        save(preview);
        // The saved file must match the server's new3.jpg byte for byte.
        assertArrayEquals(Files.readAllBytes(Path.of("stubs/data/newdata/new3.jpg")), Files.readAllBytes(saved("new3").toPath()));
        // The first label is loading..., and the label before the last is saving (100%); the last
        // is set as, which save() waits for.
        assertEquals("loading...", labels.get(0));
        assertEquals("saving (100%)", labels.get(labels.size() - 2));
        // The saved file must be announced with a media scanner broadcast carrying its file URI.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved("new3")), scan.getData());
    }

    @Test
    public void setAsIsOfferedOnlyForTheShownImageWhenItsDownloadWorked() {
        launch();
        WallpaperPreviewFragment preview = open(1, R.id.pic1);
        View next = preview.getView().findViewById(R.id.btn_next);
        // Here Save is tapped on new1 and Next at once. The save still finishes, as the broadcast
        // shows, but the button stays Save because set as belongs only to the image on screen.
        preview.saveButton.performClick();
        next.performClick();
        waitFor(() -> !shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        assertEquals("Save", preview.saveButton.getText().toString());
        // A directory at new2.jpg's path makes writing the file fail, so the button must come back
        // to Save, not set as.
        saved("new2").mkdirs();
        preview.saveButton.performClick();
        waitFor(() -> preview.saveButton.getText().toString().equals("Save"));

        // With the server stopped, downloading row 2's first image (new4) fails, and the button
        // must return to Save.
        WallpaperServer.stop();
        activity.onBackPressed();
        WallpaperPreviewFragment other = open(2, R.id.pic1);
        other.saveButton.performClick();
        waitFor(() -> other.saveButton.getText().toString().equals("Save"));
    }

    @Test
    public void setAsOpensTheChooserForTheSavedFile() {
        launch();
        // Row 2, slot 1 is new4, whose saved file the chooser must point to.
        WallpaperPreviewFragment preview = open(2, R.id.pic1);
        save(preview);
        // A second tap, now on set as, starts the Set as chooser instead of saving again.
        preview.saveButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Set as:", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(Uri.fromFile(saved("new4")), attach.getData());
        assertEquals("image/jpeg", attach.getType());
    }

    @Test
    public void saveShowsTheReloadedInterstitialElseStartAppAd() {
        // The ad counters are static and carry over between tests, so the test compares against
        // values read before launch.
        int interstitials = h.shown;
        int startAppAds = StartAppAd.shown;
        launch();
        WallpaperPreviewFragment preview = open(1, R.id.pic1);
        save(preview);
        preview.getView().findViewById(R.id.btn_next).performClick();
        save(preview);
        // Two saves must show two interstitials and no StartApp ad, so an interstitial must be
        // available again after the first one is shown.
        assertEquals(interstitials + 2, h.shown);
        assertEquals(startAppAds, StartAppAd.shown);

        // With failWith at 3 before the second launch, a save must show a StartApp ad and no
        // interstitial.
        c_2.failWith = 3;
        launch();
        save(open(1, R.id.pic1));
        assertEquals(interstitials + 2, h.shown);
        assertEquals(startAppAds + 1, StartAppAd.shown);
    }
}
