/*
 * Gson type token for deserialising an ArrayList of PickUpLocation from JSON.
 */
package app.shopify;

import models.PickUpLocation;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class CollectionListTypeToken extends TypeToken<ArrayList<PickUpLocation>> {
}
