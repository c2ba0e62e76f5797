// SKELETON
package com.privilin.hmcp.listeners;

public class OnUpdataGameUIDListener {
}
