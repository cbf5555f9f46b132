/*
 * Stand-in for Realm's io.realm.RealmQuery (see Realm): the objects of one class, in the order
 * they were created, narrowed by equalTo.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Filters at once in equalTo, unlike Realm, which queries at findAll; a non-String field never
 * matches, where Realm throws.
 */
public class RealmQuery<E extends RealmObject> {
    private final List<RealmObject> table;
    private final List<E> matches;

    @SuppressWarnings("unchecked")
    RealmQuery(List<RealmObject> table) {
        this.table = table;
        this.matches = new ArrayList<E>((List<E>) table);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        for (Iterator<E> it = matches.iterator(); it.hasNext(); ) {
            E object = it.next();
            try {
                Field field = object.getClass().getDeclaredField(fieldName);
                field.setAccessible(true);
                if (!Objects.equals(value, field.get(object)))
                    it.remove();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<E>(table, matches);
    }
}
