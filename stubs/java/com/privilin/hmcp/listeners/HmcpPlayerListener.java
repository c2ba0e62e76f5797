// SKELETON
package com.privilin.hmcp.listeners;

public interface HmcpPlayerListener {
}
