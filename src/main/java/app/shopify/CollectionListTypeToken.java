package app.shopify;

import app.model.PickUpLocation;

import jsonutil.TypeHolder;

import java.util.ArrayList;

/**
 * Type token for reading a list of pickup locations from JSON.
 */
public class CollectionListTypeToken extends TypeHolder<ArrayList<PickUpLocation>> {
}
