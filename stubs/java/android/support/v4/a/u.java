// Stand-in for the support library's FragmentTransaction under its short name: a(int, k) adds,
// a(String) puts it on the back stack, b() commits; the framework's transaction does the work.
package android.support.v4.a;

import android.app.FragmentTransaction;

public class u {
    private final FragmentTransaction transaction;

    u(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public u a(int containerViewId, k fragment) {
        transaction.add(containerViewId, fragment);
        return this;
    }

    public u a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    public int b() {
        return transaction.commit();
    }
}
