// Stand-in for the ad SDK's session store: open sessions, and fragments, by id.
package com.google.android.gms.internal.ads;

import fragment.FragmentRecord;

import java.util.HashMap;

public class ud {
    public final HashMap<String, Object> t = new HashMap<>();

    /** Opens a session under this id. */
    public static void t(ud store, String id) {
        store.t.put(id, new mu());
    }

    public FragmentRecord d(String who) {
        return (FragmentRecord) t.get(who);
    }
}
