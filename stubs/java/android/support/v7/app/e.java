// Stand-in for the support library's AppCompatActivity under its short name.
package android.support.v7.app;

import android.support.v4.a.l;
import android.support.v7.widget.Toolbar;

public class e extends l {
    // Sets the toolbar as the action bar
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
