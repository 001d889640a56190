/*
 * Runnable bound to one lj; run() passes it to lj.access$1000.
 */
package com.google.android.gms.internal;

final class ll implements Runnable {
    private lj a;

    ll(lj owner) {
        this.a = owner;
    }

    @Override
    public final void run() {
        lj.access$1000(this.a);
    }
}
