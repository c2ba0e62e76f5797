// SKELETON
package mobile.app.common.net.request;

public class LoginTask {
}
