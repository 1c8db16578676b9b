package app.shopify;

import io.swagger.client.model.ShowcaseDTO;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Type token for reading the saved list of showcases from JSON; the activity argument is unused.
 */
public class ShowcaseListTypeToken extends TypeToken<ArrayList<ShowcaseDTO>> {
    public ShowcaseListTypeToken(AppBootstrap activity) {
    }
}
