// SKELETON
package com.privilin.hmcp.business;

public class MessageManager {
}
