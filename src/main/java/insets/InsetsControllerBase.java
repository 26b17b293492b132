package insets;

import android.view.View;

/**
 * Insets controller for API levels before 30.
 */
public class InsetsControllerBase {
    public InsetsControllerBase(View view, int tag) {
    }
}
