// SKELETON
package common.app.core.util.web;

public interface WebJsCallback {
}
