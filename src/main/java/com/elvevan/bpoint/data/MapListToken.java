/*
 * Captures the generic type List<Map<String, Object>> so Gson can serialize lists of event maps.
 */
package com.elvevan.bpoint.data;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public final class MapListToken extends TypeToken<List<Map<String, Object>>> {
}
