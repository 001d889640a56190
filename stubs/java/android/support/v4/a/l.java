// Stand-in for the support library's FragmentActivity under its short name: e() gives its
// fragment manager, backed by the framework's.
package android.support.v4.a;

import android.app.Activity;

public class l extends Activity {
    public q e() {
        return new q(getFragmentManager());
    }
}
