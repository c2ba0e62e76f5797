/*
 * Captures the generic type Map<String, Object> so Gson can rebuild a stored event as a map.
 */
package com.elvevan.bpoint.event;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class MapToken extends TypeToken<Map<String, Object>>{
}
