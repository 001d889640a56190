/*
 * Extends f with a value holder for four Strings, one image item, a list of image items and one j,
 * each with a final setter and getter and no checks. Accessors pair by field, not by name:
 * a(String) sets e read by f(), b sets g read by h(), c sets i read by j(), d sets j read by k(),
 * a(List) pairs with g(), a(item) with i() and a(j) with l().
 */
package com.google.android.gms.ads.mediation;

import java.util.List;

public class h extends f {
    private String j;
    private String g;
    private String i;
    private String e;
    private List<com.google.android.gms.ads.formats.b.a> f;
    private com.google.android.gms.ads.formats.b.a h;
    private com.google.android.gms.ads.j k;

    public final void a(com.google.android.gms.ads.formats.b.a value) {
        this.h = value;
    }

    public final void a(com.google.android.gms.ads.j value) {
        this.k = value;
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
        this.j = value;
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

    public final String k() {
        return this.j;
    }

    public final com.google.android.gms.ads.j l() {
        return this.k;
    }
}
