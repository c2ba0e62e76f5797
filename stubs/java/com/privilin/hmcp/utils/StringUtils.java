/*
 * Stand-in for the cloud-game SaaS SDK (com.privilin.hmcp), which no registry serves: the SDK
 * renders a remote game and talks to its game server; this stand-in only lets the app run.
 */
package com.privilin.hmcp.utils;

public class StringUtils {

    /**
     * Line breaks and tabs become spaces, so the text fits in one report field.
     */
    public static String replaceSpecialStr(String text) {
        return text == null ? "" : text.replaceAll("[\\r\\n\\t]+", " ");
    }

    /**
     * The first "%s" in the template is replaced by value.
     */
    public static String replaceString(String template, String value) {
        if (template == null) {
            return "";
        }
        return template.replaceFirst("%s", value == null ? "" : value);
    }
}
