package com.evvenix.sweatwithkayla.network;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A query map that may hold one key several times, for example tags[]=legs&tags[]=core. Retrofit
 * reads a @QueryMap through entrySet, which here returns every pair added, in order.
 */
public class RetrofitQueryMapWithDuplicateKeys extends HashMap<String, Object> {
    private final Set<Map.Entry<String, Object>> entries = new LinkedHashSet<>();

    /**
     * Adds the pair; a key already present keeps its earlier values too.
     */
    @Override
    public Object put(String key, Object value) {
        entries.add(new AbstractMap.SimpleImmutableEntry<>(key, value));
        return super.put(key, value);
    }

    @Override
    public Set<Map.Entry<String, Object>> entrySet() {
        return entries;
    }
}
