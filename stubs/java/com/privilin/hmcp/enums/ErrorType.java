// SKELETON
package com.privilin.hmcp.enums;

public class ErrorType {
}
