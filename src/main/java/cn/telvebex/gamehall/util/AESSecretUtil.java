/*
 * Encrypts and decrypts with cipher settings that all come from native methods in a library loaded
 * when the class initializes: algorithm, mode, padding, charset, IV and a key derived from the
 * application context. The string helpers decryption and encryption get the key from k1 and the IV
 * from k2, then call Decrypt and Encrypt. Those two build a key spec and IV spec and convert
 * between cipher bytes and Base64 text. k1 asks k3 once and keeps the result in the static key
 * field. The byte-array encryption overload takes its key from the caller and uses the full
 * transformation from d() with no IV.
 */
package cn.telvebex.gamehall.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import lib.app.core.util.AppContextHolder;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密工具类，算法参数与密钥由本地库提供
 */
public class AESSecretUtil {

    /**
     * Cache filled by k1; while it is null or empty, every k1 call asks the native k3 again.
     */
    public static String key;

    // 算法名
    public static native String a();

    // 模式
    public static native String b();

    // 补码方式
    public static native String c();

    // 字符集
    public static native String e();

    // 向量iv
    public static native String k2();

    // 由context生成key
    public static native String k3(Context context);

    // 完整的"算法/模式/补码方式"
    public static native String d();

    // 加载提供上述参数的本地库
    static {
        // If this library cannot be loaded, loading the class fails with UnsatisfiedLinkError, so
        // no method here is usable.
        System.loadLibrary("key");
    }

    /**
     * Reverses Encrypt: Base64-decodes sSrc, then decrypts with a key spec from sKey's bytes and
     * an IV from ivStr's bytes. Any failure, such as bad Base64, a wrong key length or bad
     * padding, is printed and returns an empty string instead of throwing.
     */
    public static String Decrypt(String sSrc, String sKey, String ivStr) {
        try {
            byte[] raw = sKey.getBytes(e());
            SecretKeySpec skeySpec = new SecretKeySpec(raw, a());
            Cipher cipher = Cipher.getInstance(a() + "/" + b() + "/" + c());
            IvParameterSpec iv = new IvParameterSpec(ivStr.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] encrypted = Base64.decode(sSrc, Base64.DEFAULT);//先用base64解码
            byte[] original = cipher.doFinal(encrypted);
            String originalString = new String(original);
            return originalString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Unlike Decrypt, every cipher failure here reaches the caller as one of the declared checked
     * exceptions.
     */
    public static String Encrypt(String sSrc, String sKey, String ivStr) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] raw = sKey.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, a());
        Cipher cipher = Cipher.getInstance(a() + "/" + b() + "/" + c());//"算法/模式/补码方式"
        IvParameterSpec iv = new IvParameterSpec(ivStr.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        byte[] encrypted = cipher.doFinal(sSrc.getBytes());
        // Base64.DEFAULT wraps lines and adds a trailing newline; Decrypt decodes with the same
        // flag, so it accepts that output.
        return Base64.encodeToString(encrypted, Base64.DEFAULT); //此处使用BASE64做转码
    }

    /**
     * Decrypt already catches its own errors and returns an empty string, so a failed decryption
     * gives "" here, not the original input.
     */
    public static String decryption(String result) {
        try {
            result = Decrypt(result, k1(), k2());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * If encryption throws, the exception is printed and the plaintext is returned unchanged, so
     * the result alone does not show whether it was encrypted.
     */
    public static String encryption(String result) {
        try {
            result = Encrypt(result, k1(), k2());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the raw cipher bytes, not Base64, or null on any failure.
     */
    public static byte[] encryption(byte[] result, byte[] key) {
        SecretKeySpec ikey = new SecretKeySpec(key, a()); //生成密钥
        try {
            Cipher cipher = Cipher.getInstance(d());  //Cipher对象实际完成加密操作
            cipher.init(Cipher.ENCRYPT_MODE, ikey); //用密钥初始化Cipher对象
            return cipher.doFinal(result); //真正开始加密操作
        } catch (NoSuchAlgorithmException nsae) {
            nsae.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Derives the key through the native k3 from the application context on first use, then
     * returns the cached string.
     */
    public static String k1() {
        if (TextUtils.isEmpty(key)) {
            key = k3(AppContextHolder.getContext());//传入context
        }
        return key;
    }
}
