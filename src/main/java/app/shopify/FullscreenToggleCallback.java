/*
 * Plays one of two roles, depending on how an instance is used. As a fullscreen listener, it
 * treats target as a CommonShowcaseUrlActivity and switches that window's fullscreen and
 * keep-screen-on flags together with the toolbar's visibility. As a GraphQL query, it treats
 * target as a CheckoutIdWrapper and, by kind, writes either a node lookup for a checkout's order
 * status or a product recommendations field. Each method casts target without a check, so the
 * object passed in must match the role in which the instance is used, or a ClassCastException
 * follows.
 */
package app.shopify;

import android.view.View;
import android.view.WindowManager;

import com.belrito.base.activity.CommonShowcaseUrlActivity;

import java.util.HashSet;

import com.belrito.R;
import analytics.FullscreenController;

public final class FullscreenToggleCallback implements graph.GraphNode.GraphQLQuery, FullscreenController.FullscreenListener {
    public final int kind;
    public final Object target;

    public FullscreenToggleCallback(Object object, int i) {
        this.kind = i;
        this.target = object;
    }


    @Override
    public void onFullscreenChanged(boolean fullscreen) {
        CommonShowcaseUrlActivity toggle = (CommonShowcaseUrlActivity) this.target;
        // Entering fullscreen sets both FLAG_FULLSCREEN and FLAG_KEEP_SCREEN_ON, then applies the
        // changed params with setAttributes; changing the flags alone would not update the window.
        if (fullscreen) {
            WindowManager.LayoutParams attrs = toggle.getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            toggle.getWindow().setAttributes(attrs);
            // The toolbar lookup is null-checked because the activity's layout may not contain
            // one; GONE also removes it from layout, so content can use its space.
            if (toggle.findViewById(R.id.toolbar) != null)
                toggle.findViewById(R.id.toolbar).setVisibility(View.GONE);
        } else {
            // Leaving fullscreen also clears the content view's padding to zero before both flags
            // are removed and the toolbar is shown again.
            toggle.contentView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attrs = toggle.getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            toggle.getWindow().setAttributes(attrs);
            if (toggle.findViewById(R.id.toolbar) != null)
                toggle.findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void h(graph.GraphNode.GraphQLWriter writer) {
        switch (this.kind) {
            // Kind 0 writes node(id:"...") and selects orderStatusUrl and ready on the Checkout
            // type; the two closing braces end the inner selection and then the node's selection.
            case 0:
                graphql.CheckoutIdWrapper checkoutIdWrapper = (graphql.CheckoutIdWrapper) this.target;
                writer.b("node");
                writer.a.append("(id:");
                graphql.GraphQlWriter.appendQuotedString(writer.a, checkoutIdWrapper.a);
                writer.a.append(')');
                writer.a.append('{');
                graph.GraphNode.ChildAppender builder = new graph.GraphNode.ChildAppender(writer.a);
                builder.c("Checkout");
                graphql.GraphQlWriter<graph.GraphNode.CheckoutFieldWriter> writer2 = new graph.GraphNode.CheckoutFieldWriter(builder.a);
                writer2.b("orderStatusUrl");
                writer2.b("ready");
                builder.a.append('}');
                writer.a.append('}');
                break;
            default:
                // Any other kind reads the wrapper's id as a product id for
                // productRecommendations, and ProductQueryBuilder writes the product field
                // selection inside the braces.
                graphql.CheckoutIdWrapper checkoutIdWrapper2 = (graphql.CheckoutIdWrapper) this.target;
                ProductQueryBuilder productQueryBuilder= new ProductQueryBuilder();
                writer.b("productRecommendations");
                writer.a.append("(productId:");
                graphql.GraphQlWriter.appendQuotedString(writer.a, checkoutIdWrapper2.a);
                new HashSet<>();
                writer.a.append(')');
                writer.a.append('{');
                productQueryBuilder.a(new graph.GraphNode.ProductFields(writer.a));
                writer.a.append('}');
        }
    }
}
