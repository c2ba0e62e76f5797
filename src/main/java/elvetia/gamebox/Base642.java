/*
 * Encodes bytes to standard Base64 text with '=' padding and a line feed after every 76 encoded
 * characters, and decodes such text back to bytes. encode walks the whole 3-byte groups, turning
 * each into four 6-bit alphabet indexes, then writes one padded group for one or two leftover
 * bytes. decode strips trailing whitespace, counts the '=' signs, maps each symbol back to 6 bits
 * and emits three bytes per four symbols, finishing the padded group separately.
 */
package elvetia.gamebox;

import java.io.UnsupportedEncodingException;

public final class Base642 {
    /**
     * Index i holds the symbol for 6-bit value i; decode maps symbols back by character ranges
     * instead of this table, so both must keep the same order.
     */
    public static final byte[] ALPHABET = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L',
            'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X',
            'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j',
            'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v',
            'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', '+', '/'
    };

    public static String encode(byte[] input, String cs) throws UnsupportedEncodingException {
        // The buffer holds four chars per three bytes, one slot per 76 chars for line feeds and
        // three spare for the padded tail; e.g. one byte gives 1+0+3 = 4 slots.
        byte[] output = new byte[(((input.length * 4) / 3) + (((input.length * 4) / 3) / 76) + 3)];
        int inputIndex = 0;
        int outputIndex = 0;
        int newlineIndex = 0;
        // The loop covers only whole 3-byte groups; a remainder of 1 or 2 bytes is left for the
        // switch below, with inputIndex pointing at it.
        for (int i = 0; i < input.length - (input.length % 3); i += 3) {
            int second = outputIndex + 1;
            output[outputIndex] = ALPHABET[(input[i] & 255) >> 2];
            int third = second + 1;
            output[second] = ALPHABET[((input[i] & 3) << 4) | ((input[i + 1] & 255) >> 4)];
            int fourth = third + 1;
            output[third] = ALPHABET[((input[i + 1] & 15) << 2) | ((input[i + 2] & 255) >> 6)];
            int next = fourth + 1;
            output[fourth] = ALPHABET[input[i + 2] & 63];
            inputIndex += 3;
            outputIndex = next;
            // Insert a line feed after every 76 encoded characters
            if (((outputIndex - newlineIndex) % 76 == 0) && outputIndex != 0) {
                output[outputIndex] = 10;
                newlineIndex++;
                outputIndex++;
            }
        }
        switch (input.length % 3) {
            case 0:
                break;
            // One leftover byte gives two symbols plus two '=' (61); e.g. 0x41 gives indexes 16
            // and 16, so "QQ==".
            case 1: {
                int second = outputIndex + 1;
                output[outputIndex] = ALPHABET[(input[inputIndex] & 255) >> 2];
                int third = second + 1;
                output[second] = ALPHABET[(input[inputIndex] & 3) << 4];
                int fourth = third + 1;
                output[third] = 61;
                outputIndex = fourth + 1;
                output[fourth] = 61;
                break;
            }
            // Two leftover bytes fill three symbols, the last with its low two bits zero, followed
            // by one '='.
            case 2: {
                int second = outputIndex + 1;
                output[outputIndex] = ALPHABET[(input[inputIndex] & 255) >> 2];
                int nextInput = inputIndex + 1;
                int third = second + 1;
                output[second] = ALPHABET[((input[inputIndex] & 3) << 4) | ((input[nextInput] & 255) >> 4)];
                int fourth = third + 1;
                output[third] = ALPHABET[(input[nextInput] & 15) << 2];
                outputIndex = fourth + 1;
                output[fourth] = 61;
                break;
            }
        }
        // Only the first outputIndex bytes are used, so unused spare slots are dropped; an unknown
        // charset name in cs throws UnsupportedEncodingException.
        return new String(output, 0, outputIndex, cs);
    }

    public static byte[] decode(byte[] input) {
        return decodeLength(input, input.length);
    }

    /**
     * Decodes the first inLength bytes. The output size is an upper bound of three bytes per four
     * input bytes, whitespace included, and the result is trimmed at the end. Fewer than four
     * bytes gives an empty array; any byte other than an alphabet symbol, whitespace or a trailing
     * '=' makes it return null.
     */
    public static byte[] decodeLength(byte[] input, int inLength) {
        int outLength = (inLength / 4) * 3;
        if (outLength == 0) {
            return new byte[0];
        }
        byte[] output = new byte[outLength];
        int end = inLength;
        int padding = 0;
        // Skip trailing whitespace and count the '=' padding characters
        while (true) {
            int last = input[end - 1];
            // 10, 13, 32 and 9 are LF, CR, space and tab; after the loop, end sits just past the
            // last real symbol.
            if (last != 10 && last != 13 && last != 32 && last != 9) {
                if (last != 61) {
                    break;
                }
                padding++;
            }
            end--;
        }
        int bits = 0;
        int outIndex = 0;
        int index = 0;
        for (int i = 0; i < end; i++) {
            int value = input[i];
            if (value != 10 && value != 13 && value != 32 && value != 9) {
                // The ranges map A-Z to 0-25, a-z to 26-51 and digits to 52-61, with '+' as 62 and
                // '/' as 63.
                if (value >= 65 && value <= 90) {
                    value -= 65;
                } else if (value >= 97 && value <= 122) {
                    value -= 71;
                } else if (value >= 48 && value <= 57) {
                    value += 4;
                } else if (value == 43) {
                    value = 62;
                } else if (value == 47) {
                    value = 63;
                } else {
                    return null;
                }
                // bits keeps shifting left; only its low 24 bits are read, and they hold the last
                // four symbols.
                bits = (bits << 6) | ((byte) value);
                // index counts only symbols, so whitespace inside the text does not break the
                // grouping.
                if (index % 4 == 3) {
                    int second = outIndex + 1;
                    output[outIndex] = (byte) ((16711680 & bits) >> 16);
                    int third = second + 1;
                    output[second] = (byte) ((65280 & bits) >> 8);
                    outIndex = third + 1;
                    output[third] = (byte) (255 & bits);
                }
                index++;
            }
        }
        // The padded group leaves fewer than four symbols in bits; shifting by 6 per '=' aligns
        // them as a full group. E.g. "QQ==": bits = 16<<6|16 = 0x410, shifted by 12 gives
        // 0x410000, so one byte 0x41. One '=' yields two bytes.
        if (padding > 0) {
            int shifted = bits << (padding * 6);
            int next = outIndex + 1;
            output[outIndex] = (byte) ((16711680 & shifted) >> 16);
            if (padding == 1) {
                outIndex = next + 1;
                output[next] = (byte) ((65280 & shifted) >> 8);
            } else {
                outIndex = next;
            }
        }
        byte[] result = new byte[outIndex];
        System.arraycopy(output, 0, result, 0, outIndex);
        return result;
    }
}
