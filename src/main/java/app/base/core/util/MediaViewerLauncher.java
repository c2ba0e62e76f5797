// SKELETON
package app.base.core.util;

public class MediaViewerLauncher {
}
