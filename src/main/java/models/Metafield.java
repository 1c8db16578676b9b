/*
 * Stores one product custom field in Realm as three plain strings. It has no primary key, so the
 * same namespace and key pair can be stored more than once.
 */
package models;

import io.realm.RealmObject;

/** A custom field of a product: namespace, key and value. */
public class Metafield extends RealmObject {
    private String namespace;
    private String key;
    private String value;

    public String getNamespace() { return namespace; }
    public String getKey() { return key; }
    public String getValue() { return value; }
    public void setNamespace(String namespace) { this.namespace = namespace; }
    public void setKey(String key) { this.key = key; }
    public void setValue(String value) { this.value = value; }
}
