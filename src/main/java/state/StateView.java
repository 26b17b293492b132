/*
 * Holds one SharedState reference, fixed at construction time.
 */
package state;

import stream.SharedState;

public final class StateView {
    public final SharedState state;

    public StateView(SharedState state) {
        this.state = state;
    }
}
