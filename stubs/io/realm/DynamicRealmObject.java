// Stand-in for Realm's io.realm.DynamicRealmObject (schema-less objects; none are made in memory).
package io.realm;

public class DynamicRealmObject extends RealmObject {
}
