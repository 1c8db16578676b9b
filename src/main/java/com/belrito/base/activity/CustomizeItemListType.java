package com.belrito.base.activity;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/** The Gson type of the customiser's item list. */
public class CustomizeItemListType extends TypeToken<ArrayList<CustomizeProductDetailActivity.BasketItem>> {
    /**
     * Holds ArrayList<BasketItem> as a full type, so Gson builds BasketItem elements rather than
     * maps.
     */
    public final Type type = getType();

    public CustomizeItemListType(CustomizeProductDetailActivity.CustomizeBridge bridge) {
    }
}
