// SKELETON
package mobile.app.common.util.game;

public interface X86GameListener {
}
