// Stand-in for the ad SDK's AdSize under its short name.
package com.google.android.gms.ads;

public class d {
    public static final d g = new d();
}
