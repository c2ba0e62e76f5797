// SKELETON
package lib.gamehall.core.view.dialog;

public class MemberOpenTypeCallback {

    public interface MemberOpenTypeItemCallback {
    }
}
