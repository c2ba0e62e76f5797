// SKELETON
package com.privilin.hmcp.beans;

public class ResolutionInfo {
}
