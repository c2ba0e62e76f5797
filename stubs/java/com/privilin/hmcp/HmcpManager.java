// SKELETON
package com.privilin.hmcp;

public class HmcpManager {

    public static class IsSpeedTesting {
    }
}
