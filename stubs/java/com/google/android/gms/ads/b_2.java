// Stand-in for the ad SDK's AdLoader under its short name: answers each load with a native ad,
// app-install and content in turn.
package com.google.android.gms.ads;

import android.content.Context;

public class b_2 {
    private static int served;
    private final a builder;

    b_2(a builder) {
        this.builder = builder;
    }

    // Builder
    public static class a {
        private com.google.android.gms.ads.formats.e.a appInstallListener;
        private com.google.android.gms.ads.formats.f.a contentListener;
        private a_2 listener;

        public a(Context context, String adUnitId) {
        }

        public a a(com.google.android.gms.ads.formats.e.a appInstallListener) {
            this.appInstallListener = appInstallListener;
            return this;
        }

        public a a(com.google.android.gms.ads.formats.f.a contentListener) {
            this.contentListener = contentListener;
            return this;
        }

        public a a(a_2 listener) {
            this.listener = listener;
            return this;
        }

        public b_2 a() {
            return new b_2(this);
        }
    }

    public void a(c_2 request) {
        c_2.later(() -> {
            if (c_2.failWith != 0) {
                builder.listener.a(c_2.failWith);
            } else if (served++ % 2 == 0) {
                builder.appInstallListener.a(new com.google.android.gms.ads.formats.e());
            } else {
                builder.contentListener.a(new com.google.android.gms.ads.formats.f());
            }
        });
    }
}
