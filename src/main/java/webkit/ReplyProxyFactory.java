/*
 * Callable that builds a new ReplyProxy around the boundary object given at construction each time
 * call runs, so repeated calls return distinct ReplyProxy objects.
 */
package webkit;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;

/**
 * Makes the ReplyProxy peer over a boundary object.
 */
public final class ReplyProxyFactory implements Callable<Object> {
    private final IsomorphicObjectBoundaryInterface boundary;

    public ReplyProxyFactory(IsomorphicObjectBoundaryInterface boundary, int tag) {
        this.boundary = boundary;
    }

    @Override
    public Object call() {
        return new ReplyProxy(boundary);
    }
}
