// SKELETON
package app.base.core.ui.adapter.listener;

public class GalleryImageClickListener {
}
