// SKELETON
package lib.gamehall.core.event.vip;

public class VipTypeListEvent {
}
