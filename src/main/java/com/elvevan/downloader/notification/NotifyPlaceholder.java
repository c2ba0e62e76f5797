/*
 * Empty class with no fields or methods, carrying no behavior.
 */
package com.elvevan.downloader.notification;

public class NotifyPlaceholder {

}
