/*
 * Pairs platform WindowInsets with an InsetsImpl over the same insets.
 */
package view;

import android.view.WindowInsets;

/**
 * Wraps WindowInsets; two snapshots are equal when their insets are.
 */
public final class InsetsSnapshot {
    public final WindowInsets insets;
    public final InsetsImpl impl;

    public InsetsSnapshot(WindowInsets insets) {
        this.insets = insets;
        this.impl = new InsetsImpl(insets);
    }

    public int getTopInset() {
        // Reads the system-window top inset; insets built from Insets.of(0, 24, 0, 0) give 24.
        return insets.getSystemWindowInsetTop();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InsetsSnapshot && insets.equals(((InsetsSnapshot) other).insets);
    }

    @Override
    public int hashCode() {
        // Matches equals, so snapshots of equal insets hash alike and compare by value in sets and
        // maps.
        return insets.hashCode();
    }
}
