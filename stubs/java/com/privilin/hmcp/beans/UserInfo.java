// SKELETON
package com.privilin.hmcp.beans;

public class UserInfo {
}
