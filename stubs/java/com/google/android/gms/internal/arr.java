// Stand-in for an ad SDK internal annotation under its short name.
package com.google.android.gms.internal;

public @interface arr {
}
