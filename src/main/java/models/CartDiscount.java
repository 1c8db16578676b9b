package models;

import io.realm.RealmObject;

/** A discount stored for the basket; the basket clears them all when a new code is applied. */
public class CartDiscount extends RealmObject {
}
