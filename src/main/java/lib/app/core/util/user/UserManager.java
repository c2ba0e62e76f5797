// SKELETON
package lib.app.core.util.user;

public class UserManager {
}
