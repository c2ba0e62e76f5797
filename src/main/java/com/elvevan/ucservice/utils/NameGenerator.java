/*
 * Builds random nickname suffixes from one shared Random.
 */
package com.elvevan.ucservice.utils;

import java.util.Random;

/**
 * 用户默认昵称后缀
 */
public class NameGenerator {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final Random RANDOM = new Random();

    /**
     * 生成8位随机昵称后缀（小写字母与数字）
     */
    public static String generate() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            // Each of the 8 picks is one of 36 characters, which gives 36^8, about 2.8 trillion,
            // possible suffixes. Duplicates are not checked.
            builder.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return builder.toString();
    }
}
