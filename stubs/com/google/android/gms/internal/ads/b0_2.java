// Stand-in for the ad SDK's error log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class b0_2 {
    public static void r(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
