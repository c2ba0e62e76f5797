package com.elvevan.videocategory.adapter;

/**
 * Holds no fields or methods, so an instance can be told apart only by its type.
 */
public class PlaceholderItem {
}
