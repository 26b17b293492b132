package view;

import wrap.Holder;

/**
 * A built ContentInfo, held in holder.value.
 */
public final class ContentData {
    public final Holder holder;

    public ContentData(Holder holder) {
        this.holder = holder;
    }
}
