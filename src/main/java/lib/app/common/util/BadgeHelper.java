// SKELETON
package lib.app.common.util;

public class BadgeHelper {
}
