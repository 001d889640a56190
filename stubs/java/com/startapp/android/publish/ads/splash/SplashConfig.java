// Stand-in for StartApp's splash settings.
package com.startapp.android.publish.ads.splash;

public class SplashConfig {
    public enum Theme {
        USER_DEFINED
    }

    private int customScreen;

    /**
     * Ignores the theme, which the real config stores.
     */
    public SplashConfig setTheme(Theme theme) {
        return this;
    }

    public SplashConfig setCustomScreen(int layoutId) {
        customScreen = layoutId;
        return this;
    }

    public int getCustomScreen() {
        return customScreen;
    }
}
