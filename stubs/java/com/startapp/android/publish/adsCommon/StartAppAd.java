// Stand-in for StartApp's full-screen ads: the splash shows the given custom screen for a moment;
// showAd only counts, for tests.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.ads.splash.SplashConfig;

public class StartAppAd {
    public static int shown;

    public static void showAd(Context context) {
        shown++;
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
        Dialog splash = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        splash.setContentView(config.getCustomScreen());
        splash.show();
        new Handler(Looper.getMainLooper()).postDelayed(splash::dismiss, 2000);
    }
}
