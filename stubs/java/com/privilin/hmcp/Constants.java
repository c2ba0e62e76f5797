/*
 * Stand-in for the cloud-game SaaS SDK (com.privilin.hmcp), which no registry serves: the SDK
 * renders a remote game and talks to its game server; this stand-in only lets the app run.
 */
package com.privilin.hmcp;

import android.graphics.Color;

public class Constants {
    /**
     * Background of the player while loading.
     */
    public static final int LOADING_BG = Color.BLACK;
    /**
     * Response text of a start refused for a too-low bit rate.
     */
    public static final String MINIMUM_BITRATE = "minimum_bitrate";
    /**
     * Whether the input address may be handed to the app.
     */
    public static boolean GET_INPUT;
    /**
     * Set after the first speed result of a session.
     */
    public static boolean PLAY_PREPARE;
}
