// Stand-in for the support library's ActionBarDrawerToggle under its short name: the toolbar's
// navigation button opens the drawer.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;

public class b implements DrawerLayout.c {
    private final DrawerLayout drawer;
    private final Toolbar toolbar;
    private final int openDescription;

    /**
     * Ignores closeDescription; the library's toggle shows it while open.
     */
    public b(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openDescription, int closeDescription) {
        this.drawer = drawer;
        this.toolbar = toolbar;
        this.openDescription = openDescription;
    }

    // Syncs the toolbar's button with the drawer
    public void a() {
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        toolbar.setNavigationContentDescription(openDescription);
        toolbar.setNavigationOnClickListener(view -> drawer.h(Gravity.START));
    }
}
