package lib.app.core.event;

/**
 * EventBus：订购页弹出了订购/退订结果框
 */
public class PayResultDialogEvent {
}
