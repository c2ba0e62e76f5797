/*
 * Returns the 20-byte SHA-1 digest of the input, wrapping a missing algorithm in a
 * RuntimeException.
 */
package elvetia.gamebox;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha1Utils {

    public static byte[] sha1(byte[] input) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(input);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
