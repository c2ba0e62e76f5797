/*
 * Empty entity type with no fields or methods.
 */
package com.zalrovik.advsdk.fuse.entity;

public class H5Game {
}
