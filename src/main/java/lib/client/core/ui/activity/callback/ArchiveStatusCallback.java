// SKELETON
package lib.client.core.ui.activity.callback;

public class ArchiveStatusCallback {
}
