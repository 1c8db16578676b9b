/*
 * Builds the mutation that adds gift card codes to the application's current checkout and defines
 * the gift card selection for queries. defineMutation writes checkoutGiftCardsAppend with the code
 * list and the checkout id, then selects the user errors and the updated checkout. defineQuery
 * hands the same code list, together with the shared gift card selection, to the query builder.
 */
package app.shopify;

import com.belrito.BelritoApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GiftCardsAppendMutation implements graph.GraphNode.GraphQLQuery, graph.GraphNode.MutationDefinition {
    public final ArrayList giftCardCodes;

    public GiftCardsAppendMutation(ArrayList giftCardCodes) {
        this.giftCardCodes = giftCardCodes;
    }

    @Override
    public void defineMutation(graph.GraphNode.CheckoutMutation checkoutClient) {
        List codes = this.giftCardCodes;
        // The checkout id is read from the application's current checkout, so a checkout must
        // already be held there before this is called.
        graphql.CheckoutIdWrapper checkout = BelritoApplication.instance.checkout.getId();
        checkoutClient.startField("checkoutGiftCardsAppend");
        checkoutClient.builder.append("(giftCardCodes:");
        checkoutClient.builder.append('[');

        // The separator is empty before the first code and a comma after that: codes ["A","B"]
        // give ["A","B"], and an empty list gives [].
        String varOpt = "";
        Iterator codeIter = codes.iterator();
        while (codeIter.hasNext()) {
            String code = (String) codeIter.next();
            checkoutClient.builder.append(varOpt);
            graphql.GraphQlWriter.appendQuotedString(checkoutClient.builder, code.toString());
            varOpt = ",";
        }

        checkoutClient.builder.append(']');
        checkoutClient.builder.append(",checkoutId:");
        graphql.GraphQlWriter.appendQuotedString(checkoutClient.builder, checkout.value);
        checkoutClient.builder.append(')');
        checkoutClient.builder.append('{');
        StringBuilder membersBuilder = checkoutClient.builder;
        // After this call the field and message names and a closing brace complete the user-error
        // selection.
        androidx.constraintlayout.core.state.q_2.b(membersBuilder, "checkoutUserErrors", '{', "code", ',');
        membersBuilder.append("field");
        membersBuilder.append(',');
        membersBuilder.append("message");
        membersBuilder.append('}');
        // The checkout's fields are written by UserErrorsSelection inside the checkout braces, and
        // the brace that follows closes the whole payload selection.
        UserErrorsSelection nestedSelection = new UserErrorsSelection();
        membersBuilder.append(',');
        membersBuilder.append("checkout");
        membersBuilder.append('{');
        nestedSelection.writeFields(new graph.GraphNode.CheckoutFieldWriter(membersBuilder));
        membersBuilder.append('}');
        checkoutClient.builder.append('}');
    }

    @Override
    public void defineQuery(graph.GraphNode.GraphQLWriter queryBuilder) {
        // The gift card codes are passed along with the shared gift card selection.
        queryBuilder.appendSelection(this.giftCardCodes, selection.SharedSelections.giftCards);
    }
}
