// SKELETON
package lib.gamehall.core.event;

public class PayResultDialogEvent {
}
