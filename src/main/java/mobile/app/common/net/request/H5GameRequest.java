// SKELETON
package mobile.app.common.net.request;

public class H5GameRequest {
}
