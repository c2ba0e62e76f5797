/*
 * An empty interface with no methods, usable only as a type tag.
 */
package com.elvevan.component.basecomponent.service;

public interface Marker {}
