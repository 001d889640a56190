package com.mobile.legend.wallpaper.hdnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.NavigationView;
import android.widget.TextView;

import org.junit.Test;

public class ActivityMainTest extends RunningApp {

    @Test
    public void startShowsToolbarDrawerAndNewList() {
        launch();
        assertEquals("HD Wallpaper", activity.getActionBar().getTitle());
        NavigationView nav = (NavigationView) activity.findViewById(R.id.nav_view);
        assertEquals(4, nav.getChildCount());
        assertEquals("Featured", ((TextView) nav.getChildAt(1)).getText().toString());
        assertTrue(top() instanceof AppConfig);
        assertEquals("newdata", ((AppConfig) top()).category);
    }
}
