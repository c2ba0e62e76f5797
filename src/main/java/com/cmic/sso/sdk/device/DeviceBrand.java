package com.cmic.sso.sdk.device;

import android.annotation.SuppressLint;
import android.os.Build;

@SuppressLint("NewApi") public class DeviceBrand {

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * Classifies Build.BRAND and then maps it to a code, so a brand of "HUAWEI" gives 0, "Samsung"
     * gives 1 and any other value gives -1.
     */
    public static int getBrandCode() {
        return brandToCode(detectBrand());
    }

    /**
     * 品牌
     */
    public enum BrandType {
        UNKNOWN,
        SAMSUNG,
        HUAWEI
    }

    public static BrandType detectBrand() {
        String brand = Build.BRAND;
        // The comparison ignores case but needs the whole string to match, so a value with extra
        // characters falls through to UNKNOWN.
        if (brand.equalsIgnoreCase("samsung")) {
            return BrandType.SAMSUNG;
        } else if (brand.equalsIgnoreCase("Huawei")) {
            return BrandType.HUAWEI;
        } else {
            return BrandType.UNKNOWN;
        }
    }

    public static int brandToCode(BrandType brand) {
        int code;
        // Codes do not follow enum order: HUAWEI is 0, not its ordinal 2. A null argument throws
        // NullPointerException here.
        switch (brand) {
            case HUAWEI:
                code = 0;
                break;
            case SAMSUNG:
                code = 1;
                break;
            case UNKNOWN:
                code = -1;
                break;
            default:
                code = -1;
                break;
        }
        return code;
    }
}
