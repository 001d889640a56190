/*
 * Robolectric tests of the image list: newdata's seven wallpapers in rows of three between ad
 * rows, reuse of the loaded data when New is opened again, the two native ad kinds and their empty
 * state when ads fail, and an ImageListAdapter holder reused for a shorter row.
 */
package com.mobile.legend.wallpaper.hdnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.Arrays;
import java.util.stream.IntStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Test;

public class ListTest extends RunningApp {
    /**
     * These are the three thumbnail slots of an image row, left to right. Image i of a category
     * goes to row 1 + i / 3, slot PICS[i % 3].
     */
    static final int[] PICS = {R.id.pic1, R.id.pic2, R.id.pic3};

    /**
     * Returns the native ad container of the list row at that adapter position.
     */
    ViewGroup ads(int position) {
        return (ViewGroup) row(position).findViewById(R.id.native_ads);
    }

    @Test
    public void newListShowsRowsOfThreeAndReopensFromTheSavedCopy() {
        launch();
        // Image i (counting from 0) is new(i+1). For example, new5 has i=4, so it lands in row 1 +
        // 4/3 = 2, slot PICS[1] = pic2; seven images fill rows 1 to 3, and row 3 holds only new7.
        waitFor(() -> IntStream.range(0, 7).allMatch(i -> shows(thumbnail(1 + i / 3, PICS[i % 3]), "newdata", "new" + (i + 1))));
        // The five items are the three image rows plus the ad rows at positions 0 and 4.
        assertEquals(5, list().getCount());
        // Row 3's second slot stays empty because there is no eighth image.
        assertNull(thumbnail(3, R.id.pic2).getDrawable());
        assertEquals(120, ((BitmapDrawable) thumbnail(1, R.id.pic1).getDrawable()).getBitmap().getWidth());

        AppConfig first = (AppConfig) top();
        // Opening New again must make a new fragment but no new list request, and it must still
        // show all seven images.
        int requests = server.listRequests;
        openFromDrawer("New");
        assertNotSame(first, top());
        assertEquals(5, list().getCount());
        waitFor(() -> shows(thumbnail(3, R.id.pic1), "newdata", "new7"));
        assertEquals(requests, server.listRequests);
    }

    @Test
    public void adRowsHoldAppInstallAndContentAdsAndEmptyOnFailure() {
        launch();
        // Which ad kind lands in which of the two ad rows is not fixed, so the test waits for both
        // and then tells them apart by class.
        waitFor(() -> ads(0).getChildAt(0) instanceof com.google.android.gms.ads.formats.NativeAdView
                && ads(4).getChildAt(0) instanceof com.google.android.gms.ads.formats.NativeAdView);
        View appInstall = ads(0).getChildAt(0) instanceof NativeAppInstallAdView ? ads(0) : ads(4);
        View content = appInstall == ads(0) ? ads(4) : ads(0);
        assertEquals("App ad", ((TextView) appInstall.findViewById(R.id.appinstall_headline)).getText());
        assertEquals("Install", ((TextView) appInstall.findViewById(R.id.appinstall_call_to_action)).getText());
        // The app-install ad's price and the content ad's logo must be INVISIBLE, not just empty.
        assertEquals(View.INVISIBLE, appInstall.findViewById(R.id.appinstall_price).getVisibility());
        assertEquals("Content ad", ((TextView) content.findViewById(R.id.contentad_headline)).getText());
        assertEquals(View.INVISIBLE, content.findViewById(R.id.contentad_logo).getVisibility());

        // RunningApp resets failWith to 0 before every test, so setting it to 3 affects only the
        // rest of this test: the reopened list's ad rows must stay empty.
        c_2.failWith = 3;
        openFromDrawer("New");
        waitFor(() -> ads(0).getChildCount() == 0 && ads(4).getChildCount() == 0);
    }

    @Test
    public void reboundHolderClearsTheSlotsPastAShortRow() throws JSONException {
        launch();
        // org.json accepts unquoted keys and values, so these arrays hold objects whose title and
        // pic_full are strings.
        JSONArray full = new JSONArray("[{title:new1,pic_full:new1},{title:new2,pic_full:new2},{title:new3,pic_full:new3}]");
        JSONArray last = new JSONArray("[{title:new4,pic_full:new4}]");
        ImageListAdapter adapter = new ImageListAdapter(activity,
                Arrays.<Object>asList(null, new ImageRow(full, 0), new ImageRow(last, 1)), new String[] {"new1", "new2", "new3", "new4"});
        RecyclerView.w holder = adapter.b(list(), 0);
        ImageView third = (ImageView) holder.itemView.findViewById(R.id.pic3);
        // After a(holder, 1) on the holder made by b for position 0, the third slot must show
        // new3.
        adapter.a(holder, 1);
        waitFor(() -> shows(third, "newdata", "new3"));
        // After the same holder goes to item 2, a row with a single image, the third slot must
        // have lost both its drawable and its click listener.
        adapter.a(holder, 2);
        assertNull(third.getDrawable());
        assertFalse(third.hasOnClickListeners());
    }
}
