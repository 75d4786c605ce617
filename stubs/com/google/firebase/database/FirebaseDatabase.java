// Stand-in for Firebase Realtime Database (not served): one in-memory tree seeded from the class-path resource /firebase_database.json; listeners are called on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import org.json.JSONArray;
import org.json.JSONObject;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private Object root;
    private final List<Object[]> registrations = new ArrayList<>();
    private Handler main;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
            // The tree lives only in memory, seeded from this resource, with no server or
            // persistence; without the resource it starts empty.
            try (InputStream in = FirebaseDatabase.class.getResourceAsStream("/firebase_database.json")) {
                if (in != null) instance.root = fromJson(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            } catch (Exception e) {
                throw new IllegalStateException("firebase_database.json unreadable", e);
            }
        }
        return instance;
    }

    public DatabaseReference getReference() { return new DatabaseReference(this, new ArrayList<>()); }

    public DatabaseReference getReference(String path) { return new DatabaseReference(this, parse(path)); }

    static List<String> parse(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) out.add(s);
        return out;
    }

    static List<String> join(List<String> a, String path) {
        List<String> out = new ArrayList<>(a);
        out.addAll(parse(path));
        return out;
    }

    static Object get(Object node, List<String> path) {
        for (String key : path) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        return node;
    }

    @SuppressWarnings("unchecked")
    static Object with(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        TreeMap<String, Object> map = node instanceof Map ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<>();
        Object child = with(map.get(path.get(i)), path, i + 1, value);
        if (child == null) map.remove(path.get(i)); else map.put(path.get(i), child);
        return map.isEmpty() ? null : map;
    }

    static Object normalize(Object v) {
        if (v instanceof Integer || v instanceof Short || v instanceof Byte) return ((Number) v).longValue();
        if (v instanceof Float) return ((Float) v).doubleValue();
        if (v instanceof Map) {
            // TreeMap orders keys as strings, so children come as "1", "10", "2", whereas Firebase
            // orders integer keys numerically.
            TreeMap<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                Object child = normalize(e.getValue());
                if (child != null) map.put(String.valueOf(e.getKey()), child);
            }
            return map.isEmpty() ? null : map;
        }
        if (v instanceof List) {
            TreeMap<String, Object> map = new TreeMap<>();
            List<?> list = (List<?>) v;
            for (int i = 0; i < list.size(); i++) map.put(String.valueOf(i), list.get(i));
            return normalize(map);
        }
        // Other objects, such as beans, are stored as they are, whereas Firebase turns beans into
        // maps of their properties.
        return v;
    }

    private static Object fromJson(Object o) throws Exception {
        if (o instanceof JSONObject) {
            TreeMap<String, Object> map = new TreeMap<>();
            JSONObject json = (JSONObject) o;
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(json.get(key)));
            }
            return normalize(map);
        }
        if (o instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) o).length(); i++) list.add(fromJson(((JSONArray) o).get(i)));
            return normalize(list);
        }
        return o == JSONObject.NULL ? null : normalize(o);
    }

    synchronized DataSnapshot snapshot(List<String> path) {
        return new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), get(root, path));
    }

    synchronized Object read(List<String> path) { return get(root, path); }

    synchronized void write(List<String> path, Object value) {
        Object before = root;
        root = with(root, path, 0, normalize(value));
        for (Object[] reg : registrations) {
            @SuppressWarnings("unchecked") List<String> at = (List<String>) reg[0];
            if (!Objects.equals(get(before, at), get(root, at))) deliver(reg, false);
        }
    }

    synchronized void listen(List<String> path, ValueEventListener listener, boolean once) {
        Object[] reg = {path, listener};
        if (!once) registrations.add(reg);
        deliver(reg, once);
    }

    synchronized void remove(List<String> path, ValueEventListener listener) { registrations.removeIf(r -> r[1] == listener && r[0].equals(path)); }

    @SuppressWarnings("unchecked")
    private void deliver(Object[] reg, boolean once) {
        DataSnapshot snap = snapshot((List<String>) reg[0]);
        if (main == null) main = new Handler(Looper.getMainLooper());
        // onCancelled is never called here, whereas Firebase calls it when a read is denied.
        main.post(() -> {
            synchronized (this) { if (!once && !registrations.contains(reg)) return; }
            ((ValueEventListener) reg[1]).onDataChange(snap);
        });
    }
}
