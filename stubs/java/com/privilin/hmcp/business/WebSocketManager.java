// SKELETON
package com.privilin.hmcp.business;

public class WebSocketManager {

    public static class WebSocketType {
    }
}
