/*
 * Stand-in for Realm's io.realm, which no registry here serves and whose native library loads on
 * no JVM: a small working store with only the members that the app calls. Every instance in one
 * app shares the same objects, so a write through one is seen by all; each commit saves them all
 * to a file in the app's files folder, which the next start of the app reads back.
 */
package io.realm;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Realm {
    private static Context loadedFor;
    private static HashMap<String, ArrayList<RealmObject>> tables;
    private final File file;

    private Realm(File file) {
        this.file = file;
    }

    /** The store of the app that context belongs to, read from its file when the app starts. */
    public static Realm getInstance(Context context) {
        File file = new File(context.getFilesDir(), "default.realm");
        if (context.getApplicationContext() != loadedFor) {
            loadedFor = context.getApplicationContext();
            tables = load(file);
        }
        return new Realm(file);
    }

    /** Writes go straight to the shared objects; commitTransaction saves them. */
    public void beginTransaction() {
    }

    public void commitTransaction() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(tables);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Realm throws IllegalStateException when createObject runs outside a write transaction. This
     * stub adds the object to the shared table whether or not beginTransaction was called.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            table(clazz).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<E>(table(clazz));
    }

    private List<RealmObject> table(Class<?> clazz) {
        if (!tables.containsKey(clazz.getName()))
            tables.put(clazz.getName(), new ArrayList<RealmObject>());
        return tables.get(clazz.getName());
    }

    /** Nothing is held open per instance: the objects are shared and saved at each commit. */
    public void close() {
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, ArrayList<RealmObject>> load(File file) {
        if (!file.exists())
            return new HashMap<String, ArrayList<RealmObject>>();
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (HashMap<String, ArrayList<RealmObject>>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
