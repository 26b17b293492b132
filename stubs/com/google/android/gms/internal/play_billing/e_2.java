// Stand-in for the billing library's list helper.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class e_2 {
    /** An unmodifiable copy of the list. */
    public static List v(List list) {
        return Collections.unmodifiableList(new ArrayList<>(list));
    }
}
