// Stand-in for the measurement SDK's flag holder: U2_2.r.q.b() gives the flags.
package com.google.android.gms.internal.measurement;

public final class U2_2 {
    public static final U2_2 r = new U2_2();
    public final Supplier q = new Supplier();

    public static final class Supplier {
        public V2_2 b() {
            return new V2_2();
        }
    }
}
