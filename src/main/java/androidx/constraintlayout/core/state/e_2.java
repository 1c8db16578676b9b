package androidx.constraintlayout.core.state;

import graph.GraphNode;

/** Merged selection definitions: j = a checkout's discount application, k = a checkout node. */
public final class e_2 implements GraphNode.NodeDefinition {
    public static final e_2 j = new e_2(0);
    public static final e_2 k = new e_2(1);

    public final int kind;

    private e_2(int kind) {
        this.kind = kind;
    }

    /** Fields of a DiscountApplication, with the code or title of each kind. */
    public void b(GraphNode.DiscountApplicationQuery q) {
        q.startField("allocationMethod");
        q.startField("targetSelection");
        q.startField("targetType");
        q.startField("value");
        // value is a union, so each of its concrete types is read through a fragment, and
        // __typename tells which type came back.
        q.builder.append("{__typename,...on MoneyV2{amount,currencyCode},...on PricingPercentageValue{percentage}}");
        // Each appended text ends with the brace that closes the fragment opened just before it,
        // so the braces stay balanced.
        q.startInlineFragment("DiscountCodeApplication");
        q.builder.append("code,applicable}");
        q.startInlineFragment("ManualDiscountApplication");
        q.builder.append("title,description}");
        q.startInlineFragment("AutomaticDiscountApplication");
        q.builder.append("title}");
        q.startInlineFragment("ScriptDiscountApplication");
        q.builder.append("title}");
    }

    /** A checkout node: whether it is ready and its order once completed. */
    @Override
    public void b(GraphNode.ChildAppender node) {
        node.startInlineFragment("Checkout");
        // d_2.hasOrder treats a non-null order here as the end of the checkout.
        node.builder.append("id,ready,webUrl,orderStatusUrl,completedAt,order{id,name,orderNumber}}");
    }
}
