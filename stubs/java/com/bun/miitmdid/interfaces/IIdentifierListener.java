package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA device-identifier SDK's callback (no registry serves the SDK).
 */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
