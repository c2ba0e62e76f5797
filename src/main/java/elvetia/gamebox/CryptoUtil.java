/*
 * SHA-1 yields 20 bytes and copyOf keeps the first 16, which gives an AES-128 key; the same secret
 * and createTime always give the same key.
 */
package elvetia.gamebox;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts request bodies for the cloud-game server: AES with the first 16 bytes of
 * SHA-1(secret + createTime) as key, the cipher text in base64.
 */
public class CryptoUtil {

    public static String encrypt(String secret, long createTime, String text) throws UnsupportedEncodingException {
        try {
            byte[] key = Arrays.copyOf(Sha1Utils.sha1((secret + createTime).getBytes("UTF-8")), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base642.encode(cipher.doFinal(text.getBytes("UTF-8")), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
