package view;

import android.view.View;
import android.view.WindowInsetsController;

import insets.InsetsControllerBase;

/**
 * Insets controller for API 30 and later, backed by the platform's controller.
 */
public class InsetsControllerImpl extends InsetsControllerBase {
    public View view;
    public WindowInsetsController controller;

    public InsetsControllerImpl(View view, int tag) {
        super(view, tag);
    }
}
