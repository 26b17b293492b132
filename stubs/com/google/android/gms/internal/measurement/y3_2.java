// Stand-in for the measurement SDK's hook on session expiry; it does nothing.
package com.google.android.gms.internal.measurement;

public final class y3_2 {
    public static void a() {
    }
}
