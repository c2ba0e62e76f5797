// SKELETON
package lib.shared.core.event.vip;

public class VipStateEvent {
}
