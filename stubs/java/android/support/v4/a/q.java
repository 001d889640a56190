// Stand-in for the support library's FragmentManager under a short name: a() begins a
// transaction of the framework's manager.
package android.support.v4.a;

import android.app.FragmentManager;

public class q {
    private final FragmentManager manager;

    q(FragmentManager manager) {
        this.manager = manager;
    }

    public u a() {
        return new u(manager.beginTransaction());
    }
}
