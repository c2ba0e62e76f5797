// SKELETON
package lib.gamehall.core.pay;

public class PayManager {

    public interface PayManagerCallback {
    }
}
