/*
 * Stand-in for Realm's io.realm.RealmResults (see Realm): the objects a query found, in the order
 * they were created; clear deletes them from the store.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final List<RealmObject> table;
    private final List<E> items;

    RealmResults(List<RealmObject> table, List<E> items) {
        this.table = table;
        this.items = items;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void clear() {
        // Unlike Realm, this stub's clear deletes even outside a write transaction.
        table.removeAll(items);
        items.clear();
    }
}
