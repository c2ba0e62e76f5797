/*
 * Encodes bytes as standard Base64 with the +/ alphabet and = padding, turning each 3-byte group
 * into 4 characters. Unlike plain Base64, it appends a space after every 15 groups, that is every
 * 60 characters. The String overload encodes with the platform default charset.
 */
package com.elvevan.bpoint;

public class Base64Util {

    public static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public static String encodeBase64(byte[] in) {
        int iLen = in.length;
        int oDataLen = (iLen * 3) / 2;  // initial buffer capacity
        StringBuffer out = new StringBuffer(oDataLen);
        int ip = 0;
        int iEnd = iLen - 3;            // simplifies loop test
        int b0, b1, b2;
        int word;
        int o0, o1, o2, o3;
        int nn=0;
        while (ip <= iEnd) {
            // read three bytes
            b0 = in[ip++] & 0xff;
            b1 = in[ip++] & 0xff;
            b2 = in[ip++] & 0xff;
            // split into four sets of 6 bits
            word = (b0 << 16 | b1 << 8 | b2) & 0xffffff;
            o0 = word >> 18 & 0x3f;
            o1 = word >> 12 & 0x3f;
            o2 = word >> 6 & 0x3f;
            o3 = word & 0x3f;
            // write four alphabet chars to output
            out.append(ALPHABET[o0]);
            out.append(ALPHABET[o1]);
            out.append(ALPHABET[o2]);
            out.append(ALPHABET[o3]);
            // write extra whitesplaces to output
            if (nn++ >= 14) {
                // nn is tested before it increments, so the check first passes on the 15th group;
                // for example, 45 input bytes give 60 characters plus one trailing space.
                nn = 0;
                out.append(" ");
            }
        }
        // deal with remaining bytes and padding
        if (ip == iLen - 2) {
            // Two leftover bytes fill 16 of 24 bits, giving three characters and one '='; for
            // example, "Ma" (0x4D 0x61) encodes as "TWE=". Inputs shorter than 3 bytes skip the
            // loop because iEnd is negative.
            b0 = in[ip++] & 0xff;
            b1 = in[ip++] & 0xff;
            word = (b0 << 16 | b1 << 8) & 0xffffff;
            o0 = word >> 18 & 0x3f;
            o1 = word >> 12 & 0x3f;
            o2 = word >> 6 & 0x3f;
            out.append(ALPHABET[o0]);
            out.append(ALPHABET[o1]);
            out.append(ALPHABET[o2]);
            out.append("=");
        } else if (ip == iLen - 1) {
            b0 = in[ip++] & 0xff;
            word = b0 << 16 & 0xffffff;
            o0 = word >> 18 & 0x3f;
            o1 = word >> 12 & 0x3f;
            out.append(ALPHABET[o0]);
            out.append(ALPHABET[o1]);
            out.append("==");
        }
        return out.toString();
    }

    public static String encodeBase64(String s) {
        return encodeBase64(s.getBytes());
    }
}
