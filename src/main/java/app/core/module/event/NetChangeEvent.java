// SKELETON
package app.core.module.event;

public class NetChangeEvent {
}
