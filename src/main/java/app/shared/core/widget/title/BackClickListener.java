// SKELETON
package app.shared.core.widget.title;

public class BackClickListener {
}
