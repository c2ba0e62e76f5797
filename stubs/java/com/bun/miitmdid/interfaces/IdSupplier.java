package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA device-identifier SDK's identifier holder (no registry serves the SDK).
 */
public interface IdSupplier {
    String getOAID();
}
