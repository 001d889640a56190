/*
 * Robolectric tests of ActivityMain, built on RunningApp's helpers: what start-up shows, the
 * offline dialog's two buttons, drawer navigation with Back, and fragment restore after
 * recreation. Each test begins with launch(), which returns only once the first list fragment has
 * rows.
 */
package com.mobile.legend.wallpaper.hdnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class ActivityMainTest extends RunningApp {

    /**
     * Returns the AlertDialogs shown so far that carry the offline message, in the order shown.
     * Tests can then count showings and pick each one by index.
     */
    static List<AlertDialog> offlineDialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof AlertDialog
                && "Please turn on your internet connections.".equals(shadowOf((AlertDialog) dialog).getMessage()))
                .map(dialog -> (AlertDialog) dialog).collect(Collectors.toList());
    }

    @Test
    public void startShowsSplashToolbarDrawerAndNewList() {
        launch();
        // The splash is taken as the first dialog shown since launch. Its content view's first
        // child holds the title text.
        Dialog splash = ShadowDialog.getShownDialogs().get(0);
        assertEquals("HD Wallpaper", ((TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0)).getText());
        assertEquals("HD Wallpaper", activity.getActionBar().getTitle());
        // With Robolectric's default active network, no offline dialog may appear.
        assertEquals(0, offlineDialogs().size());
        // A true result means the activity consumed the settings item itself.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
        ViewGroup nav = (ViewGroup) activity.findViewById(R.id.nav_view);
        // The drawer's menu gives four rows, and the fourth, at index 3, is titled Recommended.
        assertEquals(4, nav.getChildCount());
        assertEquals("Recommended", ((TextView) nav.getChildAt(3)).getText());
        // The first list fragment on top is the one for the newdata category.
        assertEquals("newdata", ((AppConfig) top()).category);
    }

    @Test
    public void offlineDialogClosesOnExitAndShowsAgainOnTryAgain() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the app sees as offline, so the offline dialog comes up
        // during launch.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch();
        AlertDialog dialog = offlineDialogs().get(0);
        // After the negative button the first dialog must be closed and a second showing (index 1)
        // must be open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs what the click posted, so dismissal and any new dialog
        // happen before the asserts.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        AlertDialog again = offlineDialogs().get(1);
        assertTrue(again.isShowing());
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(again.isShowing());
        // The count is still two: the positive button closed the second dialog without opening a
        // third.
        assertEquals(2, offlineDialogs().size());
    }

    @Test
    public void drawerOpensCategoriesOnTheBackStackAndBackClosesItFirst() {
        launch();
        // The request count is read before navigating to prove that Featured costs exactly one
        // list request.
        int requests = server.listRequests;
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        openFromDrawer("Featured");
        // In the DrawerLayout here, g(START) reports whether the drawer view is VISIBLE, and
        // picking an item must leave it closed.
        assertFalse(drawer.g(Gravity.START));
        // Row 1 of Featured must show featured1 in its first slot and featured3 in its third.
        waitFor(() -> shows(thumbnail(1, R.id.pic1), "featured", "featured1") && shows(thumbnail(1, R.id.pic3), "featured", "featured3"));
        assertEquals(2, list().getCount());
        assertEquals(requests + 1, server.listRequests);

        // h(START) makes the drawer visible again. The first Back must only close it and keep
        // Featured on top, and the second Back pops to newdata.
        drawer.h(Gravity.START);
        activity.onBackPressed();
        assertFalse(drawer.g(Gravity.START));
        assertEquals("featured", ((AppConfig) top()).category);
        activity.onBackPressed();
        assertEquals("newdata", ((AppConfig) top()).category);
    }

    @Test
    public void recreatedActivityRestoresItsFragmentsOnce() {
        launch();
        openFromDrawer("Featured");
        open(1, R.id.pic2);
        // recreate() rebuilds the activity, and the restored fragments must not be duplicated: the
        // preview is on top, and two Backs lead through featured to newdata.
        activity = controller.recreate().get();
        WallpaperPreviewFragment preview = (WallpaperPreviewFragment) top();
        waitFor(() -> shows(preview.previewView, "featured", "featured2"));
        activity.onBackPressed();
        assertEquals("featured", ((AppConfig) top()).category);
        activity.onBackPressed();
        assertEquals("newdata", ((AppConfig) top()).category);
    }
}
