// Stand-in for the ad SDK's NativeContentAd under its short name, with plain placeholder assets.
package com.google.android.gms.ads.formats;

import java.util.Collections;
import java.util.List;

public class f extends b {
    public interface a {
        void a(f ad);
    }

    // Headline
    public CharSequence b() {
        return "Content ad";
    }

    // Images
    public List<b.a> c() {
        return Collections.singletonList(new b.a(0xFF2196F3));
    }

    // Body
    public CharSequence d() {
        return "Something to read";
    }

    // Logo: none
    public b.a e() {
        return null;
    }

    // Call to action
    public CharSequence f() {
        return "Open";
    }

    // Advertiser
    public CharSequence g() {
        return "Advertiser";
    }
}
