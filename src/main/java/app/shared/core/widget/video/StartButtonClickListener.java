// SKELETON
package app.shared.core.widget.video;

public class StartButtonClickListener {
}
