/*
 * Holds the TextView it works on, fixed at construction time.
 */
package text;

import android.widget.TextView;

public final class TextHelper {
    public final TextView textView;

    public TextHelper(TextView textView) {
        this.textView = textView;
    }
}
