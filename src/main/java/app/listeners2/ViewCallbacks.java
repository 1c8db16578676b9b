/*
 * Packs seven unrelated callbacks around a single untyped target. They cover writing a query
 * field, hiding a view when done, hiding or showing a web fragment's bottom bar on scroll,
 * recording a chosen shipping country, serializing a checkoutCreate mutation, forwarding an event
 * time to an AnalyticsListener, and reacting to a completed task. Each method casts target to its
 * own type, so an instance works only through the method matching what it was built with.
 */
package app.listeners2;

import android.view.View;

import app.callbacks.CommonUrlLoadListener;
import app.shopify.CheckoutQuery;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.hbb20.CountryCodePicker;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.fragment.CommonUrlFragment;
import com.belrito.base.view.ObservableWebView;

import model.CountryInfo;
import app.models.ShippingCountryStore;

import java.util.HashSet;
import java.util.Iterator;

import analytics.DoneCallback;

public final class ViewCallbacks implements a5.o_2.a_2, DoneCallback, ObservableWebView.OnScrollChangedCallback, graph.GraphNode.MutationDefinition, OnCompleteListener, CountryCodePicker.OnCountryChangeListener, graph.GraphNode.GraphQLQuery {
    public final Object target;

    public ViewCallbacks(Object obj) {
        this.target = obj;
    }

    /**
     * Passes the target string and n3.k_2.i to the writer's d method; nothing else is appended
     * here.
     */
    @Override
    public void h(graph.GraphNode.GraphQLWriter query) {
        query.d((String) this.target, n3.k_2.i);
    }

    /**
     * Hides the target view with GONE, which also removes it from layout, unlike INVISIBLE.
     */
    @Override
    public void onDone() {
        ((View) this.target).setVisibility(View.GONE);
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        y0.c.b_2 animation;
        CommonUrlLoadListener listener;
        CommonUrlFragment commonUrlFragment = (CommonUrlFragment) this.target;
        // Scrolling down (scrollY above oldScrollY, e.g. 300 after 200) hides the bar only if it
        // is not already flagged hidden and not GONE (8). The flag is set before the animation
        // starts, so further downward events do nothing.
        if (!commonUrlFragment.bottomBarHidden && scrollY > oldScrollY && commonUrlFragment.bottomBar.getVisibility() != 8) {
            commonUrlFragment.bottomBarHidden = true;
            // The slide-out is built through y0.c with the fragment's animationDuration and a
            // CommonUrlLoadListener attached, then given bottomBar.
            animation = y0.c.a(y0.b_2.SlideOutDown);
            animation.c = commonUrlFragment.animationDuration;
            listener = new CommonUrlLoadListener(commonUrlFragment);
            animation.a.add(listener);
            animation.a(commonUrlFragment.bottomBar);
        } else if (oldScrollY > scrollY && commonUrlFragment.bottomBar.getVisibility() != 0) {
            if (commonUrlFragment.webView.canGoForward() || commonUrlFragment.webView.canGoBack()) {
                commonUrlFragment.showBottomBar();
            }
        }
    }

    @Override
    public void onCountrySelected() {
        CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.target;
        // The posted CountryInfo gets the name code with "İ" replaced by "I", whereas
        // selectedCountryCode and the shared ShippingCountryStore.countryCode below keep the
        // picker's value unchanged.
        commonShippingFragment.postEvent(new CountryInfo(commonShippingFragment.getContext(), commonShippingFragment.countryCodePicker.getSelectedCountryNameCode().replace("İ", "I")));
        ShippingCountryStore.countryCode = commonShippingFragment.selectedCountryCode = commonShippingFragment.countryCodePicker.getSelectedCountryNameCode();
        String selectedCountryName = commonShippingFragment.countryCodePicker.getSelectedCountryName();
        commonShippingFragment.selectedCountryName = selectedCountryName;
        commonShippingFragment.countryTextView.setText(selectedCountryName);
    }

    @Override
    public void e(graph.GraphNode.CheckoutMutation write) {
        // Each input field wraps a value in a and a set flag in h. A field is written only when h
        // is true, and a set but null value is written as the literal null.
        graph.GraphNode.CheckoutInput input = (graph.GraphNode.CheckoutInput) this.target;
        write.b("checkoutCreate");
        write.a.append("(input:");
        StringBuilder sb = write.a;
        // Only fields that were set on the input are written, separated by commas
        sb.append('{');
        boolean hasEmail = input.a.h;
        String comma = ",";
        // separator stays empty until the first field is written and is "," afterwards, so the
        // object never starts with a comma; e.g. only email and note set gives {email:…,note:…}.
        String separator;
        if (hasEmail) {
            sb.append("");
            sb.append("email:");
            Object value = input.a.a;
            if (value != null) {
                graphql.GraphQlWriter.appendQuotedString(sb, (String) value);
            } else {
                sb.append("null");
            }
            separator = ",";
        } else {
            separator = "";
        }
        if (input.h.h) {
            sb.append(separator);
            sb.append("lineItems:");
            if (input.h.a != null) {
                sb.append('[');
                String itemSeparator = "";
                // Items are joined by itemSeparator, which is empty before the first item, so an
                // empty list yields [].
                for (graph.GraphNode.LineItemInput lineItem : input.h.a) {
                    sb.append(itemSeparator);
                    lineItem.a(sb);
                    itemSeparator = ",";
                }
                sb.append(']');
            } else {
                sb.append("null");
            }
            separator = ",";
        }
        if (input.i.h) {
            sb.append(separator);
            sb.append("shippingAddress:");
            Object value = input.i.a;
            if (value != null) {
                ((graph.GraphNode.ShippingAddressInput) value).a(sb);
            } else {
                sb.append("null");
            }
            separator = ",";
        }
        if (input.j.h) {
            sb.append(separator);
            sb.append("note:");
            Object value = input.j.a;
            if (value != null) {
                graphql.GraphQlWriter.appendQuotedString(sb, (String) value);
            } else {
                sb.append("null");
            }
            separator = ",";
        }
        if (input.k.h) {
            sb.append(separator);
            sb.append("customAttributes:");
            if (input.k.a != null) {
                sb.append('[');
                Iterator<graph.GraphNode.AttributeInput> iterator = input.k.a.iterator();
                String itemSeparator = "";
                while (iterator.hasNext()) {
                    sb.append(itemSeparator);
                    iterator.next().a(sb);
                    itemSeparator = ",";
                }
                sb.append(']');
            } else {
                sb.append("null");
            }
            separator = ",";
        }
        if (input.l.h) {
            sb.append(separator);
            sb.append("allowPartialAddresses:");
            Object value = input.l.a;
            if (value != null) {
                // StringBuilder.append(Object) writes String.valueOf(value), so this value is
                // emitted unquoted.
                sb.append(value);
            } else {
                sb.append("null");
            }
            separator = ",";
        }
        if (input.m.h) {
            sb.append(separator);
            sb.append("presentmentCurrencyCode:");
            Object value = input.m.a;
            if (value != null) {
                sb.append(((graph.GraphNode.CurrencyCode) value).toString());
            } else {
                sb.append("null");
            }
        } else {
            // comma stands in for separator before buyerIdentity: it stays "," when the currency
            // field was written and otherwise copies separator. With only buyerIdentity set, it is
            // empty and the output is {buyerIdentity:{countryCode:…}}.
            comma = separator;
        }
        if (input.n.h) {
            sb.append(comma);
            sb.append("buyerIdentity:");
            Object value = input.n.a;
            if (value != null) {
                graph.GraphNode.BuyerInput buyerIdentity = (graph.GraphNode.BuyerInput) value;
                sb.append('{');
                sb.append("");
                sb.append("countryCode:");
                sb.append(buyerIdentity.a.toString());
                sb.append('}');
            } else {
                sb.append("null");
            }
        }
        sb.append('}');
        new HashSet<>();
        write.a.append(')');
        write.a.append('{');
        StringBuilder query = write.a;
        // After the argument list, the selection set appends checkout and then checkoutUserErrors
        // with code, field and message, through helper calls that also write the braces and
        // commas.
        CheckoutQuery checkoutQuery = new CheckoutQuery();
        query.append("checkout");
        query.append('{');
        android.support.v4.media.b_2.d(query, checkoutQuery, '}', ',', "checkoutUserErrors");
        androidx.constraintlayout.core.state.n_2.a(query, '{', "code", ',', "field");
        androidx.constraintlayout.core.state.m_2.c(query, ',', "message", '}');
        write.a.append('}');
    }

    @Override
    public void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
        ((AnalyticsListener) obj).o(eventTime);
    }

    /**
     * The task argument is not read, so completion with any outcome calls a() on the stored
     * target.
     */
    @Override
    public void onComplete(Task task) {
        ((com.google.firebase.messaging.c.a_2) this.target).a();
    }
}
