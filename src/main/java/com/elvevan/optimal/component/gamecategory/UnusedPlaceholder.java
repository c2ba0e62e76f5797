/*
 * Declares an empty public class in this package with no members.
 */
package com.elvevan.optimal.component.gamecategory;

public class UnusedPlaceholder {}
