/*
 * Declares an empty public class with no fields or methods.
 */
package com.elvevan.downloader;

public class DownloadUtils {
}
