// Stand-in for the ad SDK's InterstitialAd under its short name: a shown ad reports opened, then
// closed.
package com.google.android.gms.ads;

import android.content.Context;

public class h {
    // Interstitials shown, for tests
    public static int shown;
    private a_2 listener;
    private boolean loaded;

    public h(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(c_2 request) {
        c_2.later(() -> {
            loaded = c_2.failWith == 0;
            c_2.report(listener);
        });
    }

    public boolean a() {
        return loaded;
    }

    /**
     * Works unloaded; the SDK then shows nothing.
     */
    public void b() {
        loaded = false;
        shown++;
        listener.b();
        listener.c();
    }
}
