package fragment;

import android.app.Dialog;
import android.view.View;

/**
 * A fragment that may show its view in a dialog.
 */
public class DialogHost {
    public boolean showsDialog;
    public Dialog dialog;
    public View view;

    public View requireView() {
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View");
        }
        return view;
    }
}
