// Stand-in for an ad SDK internal class under its short name (a video controller).
package com.google.android.gms.internal;

public class act {
}
