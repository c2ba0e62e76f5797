// SKELETON
package mobile.app.common.report;

public class CloudGameReporter {
}
