/* Replacement for the Firebase Realtime Database: a path into the in-memory tree. */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {

    private static long pushCount;
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path.replaceAll("^/+|/+$", "");
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(database, this.path + "/" + path);
    }

    /** A new child with a unique key; later keys sort after earlier ones. */
    public DatabaseReference push() {
        // Keys are a dash, 13 time digits and a 6-digit counter, not Firebase's 20-character push
        // IDs.
        return child(String.format("-%013d%06d", System.currentTimeMillis(), ++pushCount));
    }

    public Task<Void> setValue(Object value) {
        write(path, toData(value));
        return Tasks.forResult(null);
    }

    public Task<Void> updateChildren(Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            write(path + "/" + entry.getKey(), toData(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(toData(DataSnapshot.at(database.root, path)));
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    @SuppressWarnings("unchecked")
    private void write(String path, Object value) {
        Map<String, Object> node = database.root;
        String[] parts = path.split("/+");
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = node.get(parts[i]);
            if (!(next instanceof Map)) {
                if (value == null) {
                    return;
                }
                next = new TreeMap<String, Object>();
                node.put(parts[i], next);
            }
            node = (Map<String, Object>) next;
        }
        if (value == null) {
            node.remove(parts[parts.length - 1]);
        } else {
            node.put(parts[parts.length - 1], value);
        }
    }

    /** Copies a value into the tree's form: maps and model objects (by their getters) become nodes. */
    private static Object toData(Object value) {
        // Numbers keep their Java type here; Firebase gives whole numbers back as Long.
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        Map<String, Object> node = new TreeMap<>();
        try {
            if (value instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    node.put(entry.getKey().toString(), toData(entry.getValue()));
                }
            } else {
                // Only get-prefixed getters are read; Firebase's mapper also reads public fields
                // and is-getters.
                for (Method getter : value.getClass().getMethods()) {
                    String name = getter.getName();
                    if (name.startsWith("get") && name.length() > 3 && getter.getParameterCount() == 0
                            && getter.getDeclaringClass() != Object.class) {
                        node.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), toData(getter.invoke(value)));
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        node.values().removeIf(child -> child == null);
        return node.isEmpty() ? null : node;
    }
}
