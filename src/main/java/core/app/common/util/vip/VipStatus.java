// SKELETON
package core.app.common.util.vip;

public class VipStatus {
}
