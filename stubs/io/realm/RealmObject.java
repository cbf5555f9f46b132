/*
 * Stand-in for Realm's io.realm.RealmObject (see Realm): the base of the stored model classes,
 * saved with Java serialization.
 */
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {
}
