/*
 * Empty marker type; AnalyticsService's constructor accepts it and ignores its value.
 */
package com.elvevan.bpoint;

public class PrivateCtorTag {
}
