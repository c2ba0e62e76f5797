/*
 * Declares an empty class with no fields or methods.
 */
package com.elvevan.cmcchall.api;

public class ApiSupport {
}
