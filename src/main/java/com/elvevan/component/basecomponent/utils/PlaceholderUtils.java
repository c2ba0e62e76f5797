package com.elvevan.component.basecomponent.utils;

/**
 * 占位工具
 */
public class PlaceholderUtils {
}
