/*
 * Reads an InputStream to its end in 1 KB chunks and returns every byte read. The stream is not
 * closed here, and an empty stream gives an empty array.
 */
package elvetia.gamebox;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {
    public static byte[] readStreamFully(InputStream inputStream) throws IOException {
        final ByteArrayOutputStream bout = new ByteArrayOutputStream(1024);
        byte[] temp = new byte[1024];
        int read = 0;
        while ((read = inputStream.read(temp, 0, temp.length)) != -1) {
            bout.write(temp, 0, read);
        }
        return bout.toByteArray();
    }
}
