package fragment;

import com.google.android.gms.internal.ads.ud;

import java.util.ArrayDeque;

/**
 * Hosts fragments: the launches waiting for results, oldest first, and the fragments by id.
 */
public class FragmentHost {
    public final ArrayDeque<PendingLaunch> pendingLaunches = new ArrayDeque<>();
    public final ud store = new ud();
}
