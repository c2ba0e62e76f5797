/*
 * Hex-encodes bytes and computes MD5 digests as hex strings. md5Hex hashes the input and passes
 * the 16-byte digest to toHex with no separator, giving 32 characters.
 */
package elvetia.gamebox;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {

    /**
     * Each byte becomes two hex digits, zero-padded, so 0x0a gives "0a"; split is appended after
     * every byte, the last included.
     */
    public static String toHex(byte[] in, String split, boolean upperCase) {
        StringBuilder sb = new StringBuilder();
        for (byte b : in) {
            String temp = Integer.toHexString(b & 255);
            if (upperCase) {
                temp = temp.toUpperCase();
            }
            if (temp.length() == 1) {
                sb.append("0");
            }
            sb.append(temp).append(split);
        }
        return sb.toString();
    }

    public static String md5Hex(byte[] bs, boolean upperCase) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.reset();
            instance.update(bs);
            return toHex(instance.digest(), "", upperCase);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
