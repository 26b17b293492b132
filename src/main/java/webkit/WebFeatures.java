package webkit;

import java.util.HashSet;
import java.util.Set;

public enum WebFeatures {
    MESSAGE_PAYLOAD("WEB_MESSAGE_ARRAY_BUFFER");

    /** The features the WebView reports; the WebView side fills it, and it starts empty. */
    public static final Set<String> reported = new HashSet<>();

    private final String feature;

    WebFeatures(String feature) {
        this.feature = feature;
    }

    public boolean isSupported() {
        return reported.contains(feature);
    }
}
