/*
 * Answers whether window insets were consumed by asking the wrapped platform insets.
 */
package view;

import android.view.WindowInsets;

public final class InsetsImpl {
    private final WindowInsets insets;

    public InsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    public boolean isConsumed() {
        return insets.isConsumed();
    }
}
