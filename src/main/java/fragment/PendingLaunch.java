package fragment;

/**
 * A launch for result that waits for its result: the fragment's id and the request code.
 */
public final class PendingLaunch {
    public final String who;
    public final int requestCode;

    public PendingLaunch(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
