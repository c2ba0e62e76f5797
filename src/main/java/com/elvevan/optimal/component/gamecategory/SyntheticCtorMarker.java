/*
 * Declares an empty public class with no fields or methods.
 */
package com.elvevan.optimal.component.gamecategory;

public class SyntheticCtorMarker {}
