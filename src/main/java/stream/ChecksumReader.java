package stream;

import java.util.zip.CRC32;

/**
 * Reads buffer[position..limit) first, then source, with a CRC and a count of the bytes read.
 */
public final class ChecksumReader {
    public final byte[] buffer;
    public int position;
    public int limit;
    public final CRC32 crc = new CRC32();
    public long bytesRead;
    public final ByteSource source;

    public ChecksumReader(byte[] buffer, ByteSource source) {
        this.buffer = buffer;
        this.limit = buffer.length;
        this.source = source;
    }
}
