package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK (see com.igexin.sdk.PushManager): a notification message.
 */
public class GTNotificationMessage {
}
