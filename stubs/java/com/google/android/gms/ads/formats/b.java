// Stand-in for the ad SDK's NativeAd under its short name; a is an ad's image.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public abstract class b {
    public static class a {
        private final int color;

        a(int color) {
            this.color = color;
        }

        public Drawable a() {
            return new ColorDrawable(color);
        }
    }
}
