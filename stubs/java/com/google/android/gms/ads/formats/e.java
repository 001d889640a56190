// Stand-in for the ad SDK's NativeAppInstallAd under its short name, with plain placeholder
// assets.
package com.google.android.gms.ads.formats;

public class e extends b {
    public interface a {
        void a(e ad);
    }

    // Headline
    public CharSequence b() {
        return "App ad";
    }

    // Body
    public CharSequence d() {
        return "An app to install";
    }

    // Icon
    public b.a e() {
        return new b.a(0xFF4CAF50);
    }

    // Call to action
    public CharSequence f() {
        return "Install";
    }

    // Star rating
    public Double g() {
        return 4.0;
    }

    // Store
    public CharSequence h() {
        return "Store";
    }

    // Price: none for a free app
    public CharSequence i() {
        return null;
    }
}
