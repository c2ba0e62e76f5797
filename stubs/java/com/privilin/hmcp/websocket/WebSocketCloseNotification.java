// SKELETON
package com.privilin.hmcp.websocket;

public class WebSocketCloseNotification {
}
