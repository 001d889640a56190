/*
 * Extends f with a plain value holder: five Strings, one double, one image item, a list of image
 * items and one j, each with a final setter and getter that do no checks. The getters return the
 * stored references as they are, so a list given to a(List) is the very object g() returns.
 */
package com.google.android.gms.ads.mediation;

import java.util.List;

public class g extends f {
    /**
     * Accessor names don't match field names: a(String) sets e read by f(), b sets g read by h(),
     * c sets i read by j(), d sets k read by l(), e sets l read by m(), a(double) pairs with k(),
     * a(j) with n(), a(item) with i() and a(List) with g().
     */
    private String g;
    private String i;
    private String e;
    private com.google.android.gms.ads.formats.b.a h;
    private List<com.google.android.gms.ads.formats.b.a> f;
    private String l;
    private double j;
    private String k;
    private com.google.android.gms.ads.j m;

    public final void a(double value) {
        this.j = value;
    }

    public final void a(com.google.android.gms.ads.j value) {
        this.m = value;
    }

    public final void a(com.google.android.gms.ads.formats.b.a value) {
        this.h = value;
    }

    public final void a(String value) {
        this.e = value;
    }

    public final void a(List<com.google.android.gms.ads.formats.b.a> value) {
        this.f = value;
    }

    public final void b(String value) {
        this.g = value;
    }

    public final void c(String value) {
        this.i = value;
    }

    public final void d(String value) {
        this.k = value;
    }

    public final void e(String value) {
        this.l = value;
    }

    public final String f() {
        return this.e;
    }

    public final List<com.google.android.gms.ads.formats.b.a> g() {
        return this.f;
    }

    public final String h() {
        return this.g;
    }

    public final com.google.android.gms.ads.formats.b.a i() {
        return this.h;
    }

    public final String j() {
        return this.i;
    }

    public final double k() {
        return this.j;
    }

    public final String l() {
        return this.k;
    }

    public final String m() {
        return this.l;
    }

    public final com.google.android.gms.ads.j n() {
        return this.m;
    }
}
