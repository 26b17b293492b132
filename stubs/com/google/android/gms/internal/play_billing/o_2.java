// Stand-in for the billing library's helper: reads the response code from a result intent and
// logs warnings.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.util.Log;

public final class o_2 {
    /** The billing response code. */
    public final int b;

    private o_2(int b) {
        this.b = b;
    }

    /** The response code in the intent's extras; 6 (error) when there is no intent or code. */
    public static o_2 b(Intent intent, String tag) {
        return new o_2(intent == null ? 6 : intent.getIntExtra("RESPONSE_CODE", 6));
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }
}
