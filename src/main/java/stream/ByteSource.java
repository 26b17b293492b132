package stream;

/**
 * Bytes read in order from an array; remaining counts those not yet read.
 */
public final class ByteSource {
    private final byte[] data;
    public int remaining;

    public ByteSource(byte[] data) {
        this.data = data;
        this.remaining = data.length;
    }

    // -1 at the end.
    public int read() {
        return remaining > 0 ? data[data.length - remaining--] & 0xff : -1;
    }

    // Throws IndexOutOfBoundsException when fewer than length bytes remain.
    public void readFully(byte[] target, int offset, int length) {
        if (length > remaining) {
            throw new IndexOutOfBoundsException("Only " + remaining + " bytes remain, " + length + " wanted");
        }
        System.arraycopy(data, data.length - remaining, target, offset, length);
        remaining -= length;
    }
}
