// SKELETON
package lib.gamehall.core.model.request.user;

public class UserVipStatusTask {
}
