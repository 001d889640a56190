// Stand-in for the ad SDK's AdListener under its short name: a() loaded, a(int) failed to load,
// b() opened, c() closed, d() left the application.
package com.google.android.gms.ads;

public abstract class a_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
