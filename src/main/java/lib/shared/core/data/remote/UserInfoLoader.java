// SKELETON
package lib.shared.core.data.remote;

public class UserInfoLoader {
}
