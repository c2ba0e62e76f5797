/*
 * Empty class with no fields or methods, carrying no behavior.
 */
package com.elvevan.downloader.fragment;

public class FragmentPlaceholder {

}
