/*
 * Bundles several unrelated callbacks behind one class. Each interface method casts the shared
 * target field to the type its caller stored, so an instance only works through the interface that
 * matches its target; a mismatch fails with ClassCastException. Only invoke reads type; the other
 * callbacks ignore it. Depending on the path, the result goes to the basket activity's UI thread,
 * a sync scheduler, the text of a GraphQL query, a player or analytics listener, or the shipping
 * form.
 */
package app.callbacks5;


import android.text.TextUtils;

import androidx.constraintlayout.core.state.m_2;
import androidx.constraintlayout.core.state.n_2;
import androidx.constraintlayout.core.state.q_2;

import transport.Track;

import graph.GraphNode;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.i_2;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.fragment.CommonShippingFragment;

import graphql.GraphQlWriter;

import events.EventSource;

import model.CountryInfo;

import scheduling.SyncTask;

import java.util.HashSet;

import locking.Guard;

import playback.PlayerState;

import app.shopify.ResultCallback;

import app.analytics.TrackTask;

public final class DispatchCallback implements EventSource.Handler, Guard.Section, a5.o_2.a_2, ResultCallback, OnSuccessListener, GraphNode.GraphQLQuery {
    /**
     * Chooses the branch in invoke: 2 takes the player path, and any other value takes the
     * analytics path.
     */
    public final int type;
    /**
     * Cast to a different type by each callback, so it must be the object that the receiving
     * interface expects.
     */
    public final Object target;

    public DispatchCallback(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    /**
     * Ignores success and results and always posts a TrackTask of kind 2 through runOnUiThread, so
     * that work runs on the activity's UI thread whichever thread reports completion.
     */
    @Override
    public void onComplete(boolean success, Object[] results) {
        CommonBasketActivity commonBasketActivity = (CommonBasketActivity) this.target;
        boolean active = CommonBasketActivity.active;
        // getClass() throws NullPointerException here if the target is null, before anything is
        // posted.
        commonBasketActivity.getClass();
        commonBasketActivity.runOnUiThread(new TrackTask(commonBasketActivity, 2));
    }

    /**
     * Loads every track from the sync task's source and schedules each one with the argument 1, in
     * load order; an empty load schedules nothing, and null is returned because there is no
     * result.
     */
    @Override
    public Object execute() {
        SyncTask syncTask = (SyncTask) this.target;
        for (Track track : syncTask.source.loadAll()) {
            syncTask.scheduler.schedule(track, 1);
        }
        return null;
    }

    /**
     * Appends a collections field to the writer with a first argument fixed at 250 and an optional
     * after cursor, then a selection naming pageInfo, hasNextPage, edges, cursor and a node with
     * title and image. A null target writes only first; a target such as "abc" adds after as a
     * quoted string inside the same parentheses.
     */
    @Override
    public void writeArguments(GraphNode.GraphQLWriter graphQLWriter) {
        // The cursor to continue from; null leaves out the after argument.
        String after = (String) this.target;
        graphQLWriter.startField("collections");
        StringBuilder builder = graphQLWriter.builder;
        // Records argument names so that a name written twice throws; the set is new on each call.
        HashSet hashSet = new HashSet();
        Integer first = 250;
        boolean noArguments = true;
        // first is a non-null constant, so this branch always runs and noArguments is false by the
        // time after is handled.
        if (first != null) {
            if (hashSet.add("first")) {
                m_2.c(builder, '(', "first", ':');
                graphQLWriter.builder.append(first);
                noArguments = false;
            } else {
                throw new RuntimeException("Already specified argument first");
            }
        }
        if (after != null) {
            if (hashSet.add("after")) {
                // Opens the argument list if nothing has been written yet, and otherwise separates
                // with a comma; after the branch above, the comma path is the one taken.
                if (noArguments) {
                    builder.append('(');
                } else {
                    builder.append(',');
                }
                builder.append("after");
                builder.append(':');
                // Written as a quoted string literal, unlike the numeric first.
                GraphQlWriter.appendQuotedString(graphQLWriter.builder, after);
                noArguments = false;
            } else {
                throw new RuntimeException("Already specified argument after");
            }
        }
        // Closes the argument list only if one was opened.
        if (!noArguments) {
            builder.append(')');
        }
        graphQLWriter.builder.append('{');
        StringBuilder fieldBuilder = graphQLWriter.builder;
        q_2.b(fieldBuilder, "pageInfo", '{', "hasNextPage", '}');
        n_2.a(fieldBuilder, ',', "edges", '{', "cursor");
        fieldBuilder.append(',');
        fieldBuilder.append("node");
        fieldBuilder.append('{');
        // Both helper writers append to the same fieldBuilder, so their fields land in sequence in
        // the one query text.
        GraphQlWriter<GraphNode.CollectionFields> collectionFields = new GraphNode.CollectionFields(fieldBuilder);
        collectionFields.startField("title");
        collectionFields.startField("image");
        fieldBuilder.append('{');
        GraphNode.ImageFields imageFields = new GraphNode.ImageFields(fieldBuilder);
        imageFields.startField("id");
        imageFields.appendUrl();
        // Braces must balance: these close, in order, the image, node and edges selections, and
        // the final append on the writer closes the collections body opened above.
        fieldBuilder.append('}');
        fieldBuilder.append('}');
        fieldBuilder.append('}');
        graphQLWriter.builder.append('}');
    }

    /**
     * With type 2 the target is a PlayerState and the argument a Player listener, which receives
     * the state's parameters through s. Otherwise the target is an event time, and the argument an
     * AnalyticsListener that receives it through d0.
     */
    @Override
    public void invoke(Object obj) {
        switch (this.type) {
            case 2:
                PlayerState playerState = (PlayerState) this.target;
                Player.c listener = (Player.c) obj;
                int i = i_2.H;
                listener.s(playerState.parameters);
                return;
            default:
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
                ((AnalyticsListener) obj).d0(eventTime);
                return;
        }
    }

    /**
     * Fills the shipping form from a fetched place in two passes: the first picks the country, and
     * the second uses that choice to decide how city and state are filled. A new autocomplete
     * session token is stored at the end of every call, including when the place has no address
     * components.
     */
    @Override
    public void onSuccess(Object obj) {
        CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.target;
        FetchPlaceResponse fetchPlaceResponse = (FetchPlaceResponse) obj;
        int requestCode = CommonShippingFragment.requestCode;
        commonShippingFragment.getClass();
        AddressComponents addressComponents = fetchPlaceResponse.getPlace().getAddressComponents();
        CountryInfo countryInfo = null;
        if (addressComponents != null) {
            for (AddressComponent next : fetchPlaceResponse.getPlace().getAddressComponents().asList()) {
                // A country component counts only if its short code is non-empty and contained in
                // the app's country codes; later matches overwrite the text and selection, so
                // countryInfo ends as the last match.
                if (next.getTypes().contains("country") && !TextUtils.isEmpty(next.getShortName()) && !TextUtils.isEmpty(BelritoApplication.instance.countryCodes) && BelritoApplication.instance.countryCodes.contains(next.getShortName())) {
                    commonShippingFragment.countryText.setText(next.getName());
                    countryInfo = new CountryInfo(commonShippingFragment.getContext(), next.getShortName());
                    commonShippingFragment.selectCountry(countryInfo);
                }
            }
        }
        if (addressComponents != null) {
            // localityFound stops a later first-level area from replacing the city for countries
            // without states. For [locality Y, admin X] the city stays Y; for [admin X, locality
            // Y] it becomes X and then Y.
            boolean localityFound = false;
            for (AddressComponent next2 : fetchPlaceResponse.getPlace().getAddressComponents().asList()) {
                // For a country with states, locality fills the city field and the first-level
                // area fills the state field.
                if (countryInfo != null && countryInfo.hasStates) {
                    if (next2.getTypes().contains("locality")) {
                        commonShippingFragment.cityText.setText(next2.getName());
                    }
                    if (next2.getTypes().contains("administrative_area_level_1")) {
                        commonShippingFragment.stateText.setText(next2.getName());
                    }
                } else if (next2.getTypes().contains("locality")) {
                    commonShippingFragment.cityText.setText(next2.getName());
                    localityFound = true;
                } else if (!localityFound && next2.getTypes().contains("administrative_area_level_1")) {
                    commonShippingFragment.cityText.setText(next2.getName());
                }
                // The postal code fills zip whatever country was chosen.
                if (next2.getTypes().contains("postal_code")) {
                    commonShippingFragment.zipText.setText(next2.getName());
                }
            }
        }
        BelritoApplication.instance.sessionToken = AutocompleteSessionToken.newInstance();
    }
}
