package fragment;

import android.content.Intent;

/**
 * A fragment; subclasses take their results in onActivityResult.
 */
public class FragmentRecord {
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
