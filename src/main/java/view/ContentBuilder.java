/*
 * Builder for ContentInfo: set extras, link URI and flags, then build ContentData.
 */
package view;

import android.net.Uri;
import android.os.Bundle;

public interface ContentBuilder {
    void applyExtras(Bundle extras);

    void setLinkUri(Uri uri);

    void setFlags(int flags);

    ContentData buildContentInfo();
}
