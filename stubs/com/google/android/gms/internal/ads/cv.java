// Stand-in for the ad SDK's load-timing callback, which Delegator implements.
package com.google.android.gms.internal.ads;

public interface cv {
    void a(long startTime, int count);

    void j(int errorCode, long startTime, String message);
}
