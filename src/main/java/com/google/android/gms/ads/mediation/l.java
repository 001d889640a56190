/*
 * Implementers return an act instance from getVideoController.
 */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.internal.act;

public interface l {
    act getVideoController();
}
