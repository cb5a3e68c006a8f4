// Stand-in for the ad service's listener: a(int) failed to load, d() loaded, a() closed, c() left
// the app, e() opened.
package com.google.android.gms.ads;

public abstract class a_2 {
    public void a(int errorCode) {
    }

    public void d() {
    }

    public void a() {
    }

    public void c() {
    }

    public void e() {
    }
}
