/*
 * Empty class with no fields, methods or behavior of its own.
 */
package com.elvevan.optimal.component.newexperience.adapter;

public class UnusedAdapterStub {
}
