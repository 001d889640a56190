// Stand-in for an ad SDK internal class under its short name, with the accessor that ll runs.
package com.google.android.gms.internal;

public class lj {
    static void access$1000(lj owner) {
    }
}
