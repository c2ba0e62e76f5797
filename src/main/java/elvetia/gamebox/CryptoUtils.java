/*
 * Provides DES encryption keyed from a string, plus two static hex helpers: a byte-to-hex
 * formatter and a whole-file digest routine. The constructor builds one key and initialises both
 * the encrypt and decrypt ciphers from it, so an instance must exist before encrypt or
 * encryptToHex is called. encryptToHex turns the string into bytes, runs them through encrypt and
 * formats the ciphertext with toHex.
 */
package elvetia.gamebox;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Security;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
	public Cipher encryptCipher = null;
	public Cipher decryptCipher = null;
	public static String defaultKey = "national";

	/**
	 * Renders each byte as exactly two lowercase hex digits. For example, byte -1 is raised to 255
	 * by the loop and prints as ff, while 10 gets a leading zero and prints as 0a. An empty array
	 * yields an empty string.
	 */
	public static String toHex(byte[] input) {
		int nLen = input.length;

		int i = 0;

		StringBuffer buff = new StringBuffer(nLen * 2);
		int nCh;

		for (i = 0; i < nLen; i++) {
			nCh = input[i];
			while (nCh < 0)
				nCh += 256;
			if (nCh < 16)
				buff.append("0");
			buff.append(Integer.toString(nCh, 16));
		}
		return buff.toString();
	}

	public byte[] encrypt(byte[] input) throws BadPaddingException,
			IllegalBlockSizeException {
		return encryptCipher.doFinal(input);
	}

	/**
	 * Copies at most the first 8 bytes of key into a zero-filled 8-byte array, so shorter keys are
	 * padded and longer ones are truncated. A 3-byte key, for example, becomes those 3 bytes
	 * followed by five zero bytes.
	 */
	public final Key buildKey(byte[] key) {
		byte[] tmp = new byte[8];

		int i = 0;
		while (i < key.length && i < tmp.length) {
			tmp[i] = key[i];
			i++;
		}
		return new SecretKeySpec(tmp, "DES");
	}

	public String encryptToHex(String input) throws BadPaddingException,
			IllegalBlockSizeException {
		// getBytes uses the platform default charset, so the ciphertext for non-ASCII input
		// depends on that charset.
		byte[] en = encrypt(input.getBytes());
		return toHex(en);
	}

	public CryptoUtils(String key) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException {
		MessageDigest md = MessageDigest.getInstance("MD5");
		Security.addProvider(md.getProvider());
		Key k = buildKey(key.getBytes());

		encryptCipher = Cipher.getInstance("DES");
		encryptCipher.init(Cipher.ENCRYPT_MODE, k);
		decryptCipher = Cipher.getInstance("DES");
		decryptCipher.init(Cipher.DECRYPT_MODE, k);
	}

	public CryptoUtils() throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException {
		this(defaultKey);
	}

	/**
	 * Streams the whole file through a DigestInputStream and then hex-encodes the digest with the
	 * same two-digit rule as toHex. A missing file, unknown algorithm, read failure or
	 * out-of-memory error prints a trace and returns the empty string, so an empty result stands
	 * for any of these failures.
	 */
	public static String fileHash(File file, String hashType) {
		String hashValue = "";
		FileInputStream fis = null;
		DigestInputStream dis = null;
		try {
			MessageDigest digester = MessageDigest.getInstance(hashType);
			fis = new FileInputStream(file);
			dis = new DigestInputStream(fis, digester);
			byte[] buffer = new byte[1024];
			// The loop body is empty because reading through the DigestInputStream is what feeds
			// the digest; the data read is discarded.
			while (dis.read(buffer) > 0)
				;
			buffer = dis.getMessageDigest().digest();
			StringBuilder sb = new StringBuilder(buffer.length * 2);
			for (int i = 0; i < buffer.length; i++) {
				int c = buffer[i] & 0x000000ff;
				if (c < 16) {
					sb.append("0");
				}
				sb.append(Integer.toHexString(c));
			}
			hashValue = sb.toString();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError err) {
			err.printStackTrace();
		} finally {
			// Closing dis also closes the underlying fis, so the second close acts on an already
			// closed stream.
			if (null != dis) {
				try {
					dis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (null != fis) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return hashValue;
	}
}
