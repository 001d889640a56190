// Stand-in for the ad SDK's AdRequest under its short name. There is no ad network here: every
// load succeeds unless a test sets failWith, and answers later on the main looper, as after the
// SDK's network call.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class c_2 {
    // Error code that every load reports instead of an ad; 0 lets loads succeed. Only tests set it.
    public static int failWith;

    // Builder
    public static class a {
        public c_2 a() {
            return new c_2();
        }
    }

    static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    // Tells a listener how a load ended
    static void report(a_2 listener) {
        if (failWith != 0) {
            listener.a(failWith);
        } else {
            listener.a();
        }
    }
}
