// SKELETON
package app.core.module.util;

public class CommonUtil {
}
