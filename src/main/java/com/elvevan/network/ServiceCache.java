/*
 * Keeps one service object per interface class; it is built through ServiceCreator on the first
 * getService call and taken from the map after that.
 */
package com.elvevan.network;

import com.elvevan.network.api.ServiceCreator;

import java.util.HashMap;

public class ServiceCache {
    public static HashMap<Class, Object> instances = new HashMap<>();

    public static <T> T getService(Class<T> service) {
        if (instances.containsKey(service)) {
            return (T) instances.get(service);
        }
        Object instance = ServiceCreator.createService(service);
        instances.put(service, instance);
        return (T) instance;
    }
}
