// SKELETON
package core.app.common.utils.html;

public class HtmlParser {
}
