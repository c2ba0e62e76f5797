// SKELETON
package lib.gamehall.core.event.pay;

public class PaySuccessEvent {
}
