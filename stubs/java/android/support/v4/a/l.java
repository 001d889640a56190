// Stand-in for the support library's FragmentActivity under its short name: e() gives its
// fragment manager, backed by the framework's, and Back pops that manager's back stack first.
package android.support.v4.a;

import android.app.Activity;

public class l extends Activity {
    public q e() {
        return new q(getFragmentManager());
    }

    @Override
    public void onBackPressed() {
        if (!getFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }
}
