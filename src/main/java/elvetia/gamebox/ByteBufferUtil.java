/*
 * Copies through duplicate(), which shares the content but has its own position. For example,
 * position 2 and limit 10 copy 8 bytes.
 */
package elvetia.gamebox;

import java.nio.ByteBuffer;

public class ByteBufferUtil {

    /** The bytes between the buffer's position and limit; the position is left as it was. */
    public static byte[] toByteArray(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.duplicate().get(bytes);
        return bytes;
    }
}
