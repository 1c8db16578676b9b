/*
 * Writes the field selection for a checkout into the query's builder. It covers money fields with
 * amount and currencyCode, applied gift cards, note, web URL, email, customer email, tax and
 * shipping flags, up to 10 discount applications, the shipping address, and up to 250 line items
 * with their discounts, title, quantity and variant. Everything is appended in order to one
 * StringBuilder, so each brace that is opened must be matched by the closing append that follows
 * it.
 */
package app.shopify;

import java.util.HashSet;
import java.util.Set;

public class CheckoutQuery implements graph.GraphNode.CheckoutPayloadQueryDefinition {

    @Override
    public void define(graph.GraphNode.CheckoutFieldWriter query) {
        // Each money field in this method follows the same shape: open a brace, select amount and
        // currencyCode, then close the brace.
        query.startField("lineItemsSubtotalPrice");
        query.builder.append('{');
        androidx.constraintlayout.core.state.p_2.d(query.builder, "amount", ',', "currencyCode");
        query.builder.append('}');
        query.startField("appliedGiftCards");
        query.builder.append('{');
        StringBuilder giftCardBuilder = query.builder;
        // The gift card writer shares query.builder, so its fields land inline inside the
        // appliedGiftCards braces.
        graphql.GraphQlWriter<graph.GraphNode.AppliedGiftCardQuery> giftCardQuery = new graph.GraphNode.AppliedGiftCardQuery(giftCardBuilder);
        giftCardQuery.startField("balance");
        giftCardBuilder.append('{');
        giftCardBuilder.append("amount");
        androidx.constraintlayout.core.state.m_2.c(giftCardBuilder, ',', "currencyCode", '}');
        giftCardQuery.startField("amountUsed");
        giftCardBuilder.append('{');
        giftCardBuilder.append("amount");
        androidx.constraintlayout.core.state.m_2.c(giftCardBuilder, ',', "currencyCode", '}');
        // lastCharacters is selected as a plain field, so no brace follows it.
        giftCardQuery.startField("lastCharacters");
        giftCardQuery.startField("presentmentAmountUsed");
        androidx.constraintlayout.core.state.q_2.b(giftCardBuilder.append('{'), "amount", ',', "currencyCode", '}');
        // Closes the appliedGiftCards selection that was opened above.
        query.builder.append('}');
        query.startField("note");
        query.startField("webUrl");
        query.startField("email");
        // The customer associated with the checkout (checkoutCustomerAssociateV2); ReviewSubmitListener reads its email.
        query.startField("customer");
        // customer selects only email, written as a literal sub-selection.
        query.builder.append("{email}");
        query.startField("taxesIncluded");
        query.startField("taxExempt");
        query.startField("requiresShipping");
        query.startField("paymentDue");
        query.builder.append('{');
        androidx.constraintlayout.core.state.p_2.d(query.builder, "amount", ',', "currencyCode");
        query.builder.append('}');
        query.startField("subtotalPrice");
        query.builder.append('{');
        androidx.constraintlayout.core.state.p_2.d(query.builder, "amount", ',', "currencyCode");
        query.builder.append('}');
        query.startField("totalTax");
        query.builder.append('{');
        androidx.constraintlayout.core.state.p_2.d(query.builder, "amount", ',', "currencyCode");
        query.builder.append('}');
        query.startField("ready");
        query.startField("currencyCode");
        query.startField("discountApplications");
        StringBuilder discountArgsBuilder = query.builder;
        Set discountArguments = new HashSet<>();
        // Fixed page size for discount applications. It is never null, so the first argument is
        // always written.
        Integer discountCount = 10;
        // Pending flag for the lineItems arguments; it is declared here but only used further
        // down.
        int lineItemArgsPending = 1;
        int discountArgsPending;
        // Writes "(first:10)"; the closing parenthesis only follows when an argument was written
        if (discountCount != null) {
            // The argument set is local to this field, so only a second "first" argument could
            // reach this throw.
            if (!discountArguments.add("first")) {
                throw new RuntimeException(androidx.appcompat.view.a_2.b("Already specified argument ", "first"));
            }
            androidx.constraintlayout.core.state.m_2.c(discountArgsBuilder, '(', "first", ':');
            query.builder.append(discountCount);
            discountArgsPending = 0;
        } else {
            discountArgsPending = 1;
        }
        if (discountArgsPending == 0) {
            discountArgsBuilder.append(')');
        }
        // Opens the discountApplications body; its edges and node braces are closed together
        // further down.
        query.builder.append('{');
        StringBuilder discountBuilder = query.builder;
        discountBuilder.append("edges");
        discountBuilder.append('{');
        androidx.constraintlayout.core.state.e_2 discountNodeDefinition = androidx.constraintlayout.core.state.e_2.j;
        discountBuilder.append("node");
        discountBuilder.append('{');
        discountNodeDefinition.b(new graph.GraphNode.DiscountApplicationQuery(discountBuilder));
        // Closes node and edges; the next append closes discountApplications.
        discountBuilder.append('}').append('}');
        query.builder.append('}');
        query.startField("totalPrice");
        query.builder.append('{');
        androidx.constraintlayout.core.state.p_2.d(query.builder, "amount", ',', "currencyCode");
        query.builder.append('}');
        query.startField("appliedGiftCards");
        query.builder.append('{');
        StringBuilder secondGiftCardBuilder = query.builder;
        graphql.GraphQlWriter<graph.GraphNode.AppliedGiftCardQuery> secondGiftCardQuery = new graph.GraphNode.AppliedGiftCardQuery(secondGiftCardBuilder);
        secondGiftCardQuery.startField("balance");
        secondGiftCardBuilder.append('{');
        secondGiftCardBuilder.append("amount");
        androidx.constraintlayout.core.state.m_2.c(secondGiftCardBuilder, ',', "currencyCode", '}');
        secondGiftCardQuery.startField("amountUsed");
        secondGiftCardBuilder.append('{');
        secondGiftCardBuilder.append("amount");
        androidx.constraintlayout.core.state.m_2.c(secondGiftCardBuilder, ',', "currencyCode", '}');
        secondGiftCardQuery.startField("lastCharacters");
        secondGiftCardQuery.startField("presentmentAmountUsed");
        androidx.constraintlayout.core.state.q_2.b(secondGiftCardBuilder.append('{'), "amount", ',', "currencyCode", '}');
        query.builder.append('}');
        query.startField("shippingAddress");
        query.builder.append('{');
        // The address writer also shares query.builder, and phone is the last field written before
        // the address brace closes.
        graph.GraphNode.MailingAddressQuery addressQuery = new graph.GraphNode.MailingAddressQuery(query.builder);
        androidx.constraintlayout.core.state.j_2.b(addressQuery, "formattedArea", "company", "address1", "countryCodeV2");
        androidx.constraintlayout.core.state.k_2.b(addressQuery, "address2", "city", "province", "country");
        androidx.constraintlayout.core.state.k_2.b(addressQuery, "zip", "firstName", "lastName", "name");
        addressQuery.startField("phone");
        query.builder.append('}');
        query.startField("lineItems");
        StringBuilder lineItemArgsBuilder = query.builder;
        Set lineItemArguments = new HashSet<>();
        // Line items are requested up to 250 in a single page. As with discounts, the value is
        // never null, so the argument and its parenthesis are always written.
        Integer lineItemCount = 250;
        if (lineItemCount != null) {
            if (!lineItemArguments.add("first")) {
                throw new RuntimeException(androidx.appcompat.view.a_2.b("Already specified argument ", "first"));
            }
            androidx.constraintlayout.core.state.m_2.c(lineItemArgsBuilder, '(', "first", ':');
            query.builder.append(lineItemCount);
            lineItemArgsPending = 0;
        }
        if (lineItemArgsPending == 0) {
            lineItemArgsBuilder.append(')');
        }
        query.builder.append('{');
        StringBuilder lineItemBuilder = query.builder;
        androidx.constraintlayout.core.state.q_2.b(lineItemBuilder, "edges", '{', "cursor", ',');
        lineItemBuilder.append("node");
        lineItemBuilder.append('{');
        graph.GraphNode.CheckoutLineItemQuery lineItemQuery = new graph.GraphNode.CheckoutLineItemQuery(lineItemBuilder);
        lineItemQuery.startField("discountAllocations");
        androidx.constraintlayout.core.state.n_2.a(lineItemBuilder, '{', "allocatedAmount", '{', "currencyCode");
        // append returns the same StringBuilder, so edgesBuilder and lineItemBuilder are one
        // buffer and appends through either land in order.
        StringBuilder edgesBuilder = lineItemBuilder.append(',').append("amount").append('}').append('}');
        lineItemQuery.startField("title");
        lineItemQuery.startField("quantity");
        lineItemQuery.variant(new LineItemVariantFields());
        // Closes the line item node and edges; the final append closes lineItems.
        edgesBuilder.append('}').append('}');
        query.builder.append('}');
    }
}
