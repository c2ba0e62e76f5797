/*
 * Holds one process-wide, mutable flag telling whether the current upgrade is forced.
 */
package com.elvevan.upgrade.util;

/**
 * 升级标签类.
 */
public class UpgradeFlags {
    /**
     *  保存强制升级标签.
     */
    public static boolean forceUpgrade = false;

    public static boolean isForceUpgrade() {
        return forceUpgrade;
    }
}
