// SKELETON
package lib.core.app.event.pay;

public class PayResultEvent {
}
