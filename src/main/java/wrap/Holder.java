package wrap;

import java.util.List;

import ui.ScreenState;

/**
 * Holds one value; tag picks what deliver does with a list.
 */
public final class Holder {
    public final int tag;
    public Object value;

    public Holder(Object value) {
        this(value, 0);
    }

    /**
     * Leaves value null; the caller sets it afterwards.
     */
    public Holder(int tag, boolean flag) {
        this.tag = tag;
    }

    public Holder(Object value, int tag) {
        this.value = value;
        this.tag = tag;
    }

    // Tag 12 hands the product list to the ScreenState in value.
    public void deliver(List products) {
        if (tag == 12) {
            ((ScreenState) value).products = products;
        }
    }
}
