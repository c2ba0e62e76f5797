// SKELETON
package com.privilin.hmcp;

public class Constants {
}
