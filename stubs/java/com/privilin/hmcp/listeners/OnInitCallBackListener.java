// SKELETON
package com.privilin.hmcp.listeners;

public class OnInitCallBackListener {
}
