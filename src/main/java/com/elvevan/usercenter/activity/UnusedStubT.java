/*
 * Declares an empty public class; it holds no state or behaviour.
 */
package com.elvevan.usercenter.activity;

public class UnusedStubT {}
