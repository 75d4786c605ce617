// Stand-in for Firebase Realtime Database (not served): the editable data of a running transaction.
package com.google.firebase.database;

import java.util.List;

public class MutableData {
    private final Object[] holder;
    private final List<String> path;

    MutableData(Object[] holder, List<String> path) {
        this.holder = holder;
        this.path = path;
    }

    Object raw() { return FirebaseDatabase.get(holder[0], path); }

    public MutableData child(String pathString) { return new MutableData(holder, FirebaseDatabase.join(path, pathString)); }

    public Object getValue() { return DataSnapshot.convert(raw(), Object.class); }

    /**
     * As with DataSnapshot, beans are not mapped, unlike Firebase.
     */
    public <T> T getValue(Class<T> valueType) { return DataSnapshot.convert(raw(), valueType); }

    public void setValue(Object value) { holder[0] = FirebaseDatabase.with(holder[0], path, 0, FirebaseDatabase.normalize(value)); }
}
