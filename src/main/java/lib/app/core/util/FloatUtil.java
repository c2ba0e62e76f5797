/*
 * Wraps Float.compare, where NaN sorts above every value and -0.0 sorts below 0.0.
 */
package lib.app.core.util;

/**
 * 浮点比较
 */
public class FloatUtil {

    public static int compare(float a, float b) {
        return Float.compare(a, b);
    }
}
