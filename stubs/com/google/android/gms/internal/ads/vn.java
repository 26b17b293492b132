// Stand-in for the ad SDK's JavaScript session service: it holds the session store.
package com.google.android.gms.internal.ads;

public class vn {
    public final ud r = new ud();
}
