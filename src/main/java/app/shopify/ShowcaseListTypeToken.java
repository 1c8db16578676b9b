package app.shopify;

import io.swagger.client.model.ShowcaseItemDto;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Type token for reading a list of showcase items from JSON; the activity argument is unused.
 */
public class ShowcaseListTypeToken extends TypeToken<ArrayList<ShowcaseItemDto>> {
    public ShowcaseListTypeToken(AppBootstrap activity) {
    }
}
