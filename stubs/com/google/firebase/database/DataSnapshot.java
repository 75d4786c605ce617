// Stand-in for Firebase Realtime Database (not served): an immutable copy of the data at a location.
package com.google.firebase.database;

import com.google.firebase.database.snapshot.IndexedNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;
    public IndexedNode a;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Both arguments are ignored, giving a null key and value, whereas Firebase wraps the given
     * node.
     */
    public DataSnapshot(DatabaseReference reference, IndexedNode node) { this((String) null, null); }

    public String getKey() { return key; }

    public boolean exists() { return value != null; }

    public DataSnapshot child(String path) {
        List<String> p = FirebaseDatabase.parse(path);
        return new DataSnapshot(p.isEmpty() ? key : p.get(p.size() - 1), FirebaseDatabase.get(value, p));
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> out = new ArrayList<>();
        if (value instanceof Map) for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) out.add(new DataSnapshot((String) e.getKey(), e.getValue()));
        return out;
    }

    public Object getValue() { return convert(value, Object.class); }

    public <T> T getValue(Class<T> valueType) { return convert(value, valueType); }

    @SuppressWarnings("unchecked")
    static <T> T convert(Object v, Class<T> type) {
        if (v == null) return null;
        // Array-like maps stay maps here, where Firebase returns a List, and no bean mapping is
        // done.
        if (v instanceof Map) {
            Map<String, Object> copy = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) copy.put((String) e.getKey(), convert(e.getValue(), Object.class));
            v = copy;
        }
        if (v instanceof Number) {
            Number n = (Number) v;
            if (type == Long.class || type == long.class) return (T) Long.valueOf(n.longValue());
            if (type == Integer.class || type == int.class) return (T) Integer.valueOf(n.intValue());
            if (type == Double.class || type == double.class) return (T) Double.valueOf(n.doubleValue());
        }
        if (type == Object.class || type.isInstance(v) || (type == boolean.class && v instanceof Boolean)) return (T) v;
        throw new ClassCastException("Failed to convert value of type " + v.getClass().getName() + " to " + type.getName());
    }
}
