/*
 * Float comparison through Float.compare, and plain double addition.
 */
package lib.app.core.util;

/**
 * 数值工具
 */
public class MathUtil {

    public static int compare(float a, float b) {
        return Float.compare(a, b);
    }

    public static double sum(double a, double b) {
        return a + b;
    }
}
