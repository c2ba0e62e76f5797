/*
 * Declares an empty public class with no fields or methods.
 */
package com.elvevan.usercenter.adapter;

public class UnusedStubAdapter {}
