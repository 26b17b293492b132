// Stand-in for the material swipe-to-dismiss behavior: its swipe direction and whether it may
// dismiss a view.
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior {
    /** Swipe direction: 0 start to end, 1 end to start. */
    public int d;

    /** Whether this view may be dismissed. */
    public boolean r(View view) {
        return true;
    }
}
