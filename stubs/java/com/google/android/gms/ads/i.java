// Stand-in for the ad SDK's MobileAds under its short name.
package com.google.android.gms.ads;

import android.content.Context;

public class i {
    // Initializes the SDK
    public static void a(Context context, String appId) {
    }
}
