// Stand-in for the ad SDK's VideoController under its short name.
package com.google.android.gms.ads;

public class j {
}
