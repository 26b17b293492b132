package message;

/**
 * A message's data: type 0 is text, type 1 an ArrayBuffer. Billing results use the text.
 */
public final class WebMessageData {
    public final int type;
    public final String text;
    public final byte[] bytes;

    public WebMessageData(String text) {
        this.type = 0;
        this.text = text;
        this.bytes = null;
    }

    public WebMessageData(byte[] bytes) {
        this.type = 1;
        this.text = null;
        this.bytes = bytes;
    }
}
