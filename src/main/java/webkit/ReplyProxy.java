package webkit;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;

/**
 * The peer of a WebView reply proxy.
 */
public final class ReplyProxy {
    public final IsomorphicObjectBoundaryInterface boundary;

    public ReplyProxy(IsomorphicObjectBoundaryInterface boundary) {
        this.boundary = boundary;
    }
}
