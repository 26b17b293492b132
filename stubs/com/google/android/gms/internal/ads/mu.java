// Stand-in for the ad SDK's open session.
package com.google.android.gms.internal.ads;

public class mu {
    public boolean finished;

    /** Finishes the session. */
    public void a() {
        finished = true;
    }
}
