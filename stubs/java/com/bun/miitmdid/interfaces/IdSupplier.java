/*
 * Stand-in for the MSA OAID SDK (device identifier service), which no registry serves: only the
 * members the app calls. It answers as a device without an identifier provider.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
