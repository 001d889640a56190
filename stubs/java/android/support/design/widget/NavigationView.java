// Stand-in for the design library's NavigationView: a row for each item of its app:menu, and a
// tapped row goes to the listener.
package android.support.design.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class NavigationView extends LinearLayout {
    // OnNavigationItemSelectedListener
    public interface a {
        boolean a(MenuItem item);
    }

    private a listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        PopupMenu popup = new PopupMenu(context, this);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeName(i).equals("menu")) {
                popup.inflate(attrs.getAttributeResourceValue(i, 0));
            }
        }
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setTextColor(Color.BLACK);
            row.setTextSize(18);
            row.setPadding(32, 24, 32, 24);
            // A tap before any listener is set throws a NullPointerException here, unlike the
            // design library's NavigationView, which skips a missing listener.
            row.setOnClickListener(view -> listener.a(item));
            addView(row);
        }
    }

    public void setNavigationItemSelectedListener(a listener) {
        this.listener = listener;
    }
}
