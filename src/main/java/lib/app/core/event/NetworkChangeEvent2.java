// SKELETON
package lib.app.core.event;

public class NetworkChangeEvent2 {
}
