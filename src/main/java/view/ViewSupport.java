package view;

import android.view.View;

public final class ViewSupport {
    // Moves the view right by a positive offset and left by a negative one.
    public static void offsetHorizontally(View view, int offset) {
        view.offsetLeftAndRight(offset);
    }
}
