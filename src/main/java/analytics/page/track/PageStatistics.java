// SKELETON
package analytics.page.track;

public class PageStatistics {
}
