package models;

import io.realm.RealmObject;

/** A customer review of a product. */
public class Review extends RealmObject {
}
