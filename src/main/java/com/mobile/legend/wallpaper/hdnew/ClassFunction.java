/*
 * Static helpers shared by the screens: the h object interstitialAd and its listener, a counter in
 * shared preferences read by showAdIfDue, string caching in a second preferences file,
 * request-parameter building, JSON conversion and native getters. initAds must run first for
 * showAdIfDue to use interstitialAd; the listener's c() callback loads a fresh request into that
 * same object.
 */
package com.mobile.legend.wallpaper.hdnew;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.a.a;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.h;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ClassFunction {
    /**
     * Read once into AppConfig.adSpacing when that class initialises, so later changes here don't
     * reach it.
     */
    public static int adInterval = 4;
    private static h interstitialAd;
    private static com.google.android.gms.ads.a_2 adListener = new com.google.android.gms.ads.a_2() {
        @Override
        public void c() {
            super.c();
            // Starts a new request into the same interstitialAd each time this callback fires.
            ClassFunction.interstitialAd.a(ClassFunction.createAdRequest());
        }

        @Override
        public void a(int errorCode) {
            super.a(errorCode);
        }

        @Override
        public void d() {
            super.d();
        }

        @Override
        public void b() {
            super.b();
        }

        @Override
        public void a() {
            super.a();
        }
    };

    // Native library providing the ad ids, cipher key and server URL
    static {
        System.loadLibrary("keys");
    }

    public static c_2 createAdRequest() {
        return new c_2.a().a();
    }

    public static void initAds(Context context) {
        interstitialAd = new h(context);
        interstitialAd.a(getAdInt());
        interstitialAd.a(adListener);
        interstitialAd.a(createAdRequest());
    }

    public static void showAdIfDue(final Context context) {
        // The counter defaults to 1 and both branches store 1 again; values other than 1 and 2 do
        // nothing.
        int counter = loadCounter(context);
        if (counter == 1) {
            saveCounter(context, 1);
            // When interstitialAd is missing or its a() is false, a new load is requested if the
            // object exists and a StartApp ad is shown instead; otherwise its b() is called.
            if (interstitialAd == null || !interstitialAd.a()) {
                if (interstitialAd != null) {
                    interstitialAd.a(createAdRequest());
                }
                StartAppSDK.init(context, getAdStr(), true);
                StartAppAd.showAd(context);
                return;
            }
            interstitialAd.b();
        } else if (counter == 2) {
            saveCounter(context, 1);
            StartAppSDK.init(context, getAdStr(), true);
            StartAppAd.showAd(context);
        }
    }

    public static void saveCounter(Context context, int counter) {
        try {
            // Kept in its own preferences file, apart from the "_data_saved" strings; commit
            // writes synchronously and any exception is swallowed, leaving the old value.
            SharedPreferences.Editor editor = context.getSharedPreferences("_data_ikln", Context.MODE_PRIVATE).edit();
            editor.putInt("_data_ikln_val", counter);
            editor.commit();
        } catch (Exception e) {
        }
    }

    public static int loadCounter(Context context) {
        return context.getSharedPreferences("_data_ikln", Context.MODE_PRIVATE).getInt("_data_ikln_val", 1);
    }

    public static native String getAdBan();

    public static native String getAdInt();

    public static native String getAdNat();

    public static native String getAdStr();

    public static native String getAppId();

    public static native String getIv();

    public static native String getSKey();

    public static native String getUrlList();

    /**
     * Joins the same millisecond count twice with an underscore, e.g. 12345 gives "12345_12345".
     */
    public static String buildTimestampToken() {
        long millis = System.currentTimeMillis();
        return String.valueOf(millis) + "_" + String.valueOf(millis);
    }

    /**
     * Returns true only when the a_2.a check equals PERMISSION_GRANTED; otherwise it passes the
     * permission with request code 1 to a.a and returns false.
     */
    public static boolean requestStoragePermission(Activity activity) {
        if (android.support.v4.b.a_2.a(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            a.a(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false;
        }
        return true;
    }

    public static void saveString(Context context, String tag, String data) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("_data_saved", Context.MODE_PRIVATE).edit();
            editor.putString(tag, data);
            editor.commit();
        } catch (Exception e) {
        }
    }

    public static String loadString(Context context, String tag, String defaultVal) {
        // Reads values stored by saveString from the same "_data_saved" file, giving defaultVal
        // for a missing key.
        return context.getSharedPreferences("_data_saved", Context.MODE_PRIVATE).getString(tag, defaultVal);
    }

    public static Map<String, String> buildRequestParams() {
        Map<String, String> params = new HashMap<>();
        // Each request map starts with data_time; callers add their own keys, as AppConfig adds
        // data_type.
        params.put("data_time", buildTimestampToken());
        return params;
    }

    /**
     * Returns null if serialisation throws; encryptToHex then gets null and yields "".
     */
    public static String toJson(Map<String, String> map) {
        String valueAsString = null;
        try {
            valueAsString = new ObjectMapper().writeValueAsString(map);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return valueAsString;
    }
}
