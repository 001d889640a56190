/*
 * Main screen: on creation it starts the ad SDKs and the StartApp splash, checks connectivity,
 * registers itself for navigation item selection and, on a fresh start, shows the "newdata" list.
 * Picking one of four navigation items builds an AppConfig for that category and commits it to
 * R.id.fragment_container through a transaction. With no usable network, a dialog that can't be
 * cancelled offers two buttons; "Try again" repeats the check, so the dialog can come back as many
 * times as the user retries.
 */
package com.mobile.legend.wallpaper.hdnew;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.a.u;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.i;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class ActivityMain extends android.support.v7.app.e implements NavigationView.a {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Creates ClassFunction's shared interstitialAd and requests its first load; without this
        // call showAdIfDue falls back to StartApp ads only.
        ClassFunction.initAds(this);
        StartAppSDK.init(this, ClassFunction.getAdStr(), true);
        StartAppAd.showSplash(this, savedInstanceState, new SplashConfig().setTheme(SplashConfig.Theme.USER_DEFINED).setCustomScreen(R.layout.content_splash));
        // The result is ignored: when offline the check shows its own dialog and setup carries on
        // either way.
        isNetworkAvailable();
        i.a(this, ClassFunction.getAppId());
        Toolbar toolbar = findViewById(R.id.toolbar);
        a(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        android.support.v7.app.b toggle = new android.support.v7.app.b(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.a();
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        // A restored activity gets its fragments back from the saved state
        if (savedInstanceState == null) {
            AppConfig fragment = new AppConfig("newdata");
            u transaction = e().a();
            transaction.a(R.id.fragment_container, fragment);
            transaction.b();
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.g(Gravity.START)) {
            drawer.f(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed with no action; any other id goes to the default handling.
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean a(MenuItem item) {
        int id = item.getItemId();
        // Stays null for any id other than the four below, so no fragment is committed, but the
        // drawer call further down still runs.
        AppConfig fragment = null;
        if (id == R.id.nav_new) {
            fragment = new AppConfig("newdata");
        } else if (id == R.id.nav_featured) {
            fragment = new AppConfig("featured");
        } else if (id == R.id.nav_popular) {
            fragment = new AppConfig("popular");
        } else if (id == R.id.nav_recommended) {
            fragment = new AppConfig("recommended");
        }
        if (fragment != null) {
            u transaction = e().a();
            transaction.a(R.id.fragment_container, fragment);
            transaction.a((String) null);
            transaction.b();
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).f(Gravity.START);
        return true;
    }

    /**
     * Returns true only when an active network exists and reports both connected and available; a
     * null NetworkInfo counts as offline. Each false return has already shown a new dialog.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        }
        showNoInternetDialog();
        return false;
    }

    public void showNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // setCancelable(false) leaves the buttons as the only way out; the positive button just
        // cancels the dialog.
        builder.setMessage("Please turn on your internet connections.").setCancelable(false).setTitle("").setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).setNegativeButton("Try again", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // Runs the check again after closing this dialog; if still offline it shows a
                // fresh one.
                ActivityMain.this.isNetworkAvailable();
            }
        });
        builder.create().show();
    }
}
