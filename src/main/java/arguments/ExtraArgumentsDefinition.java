package arguments;

import graph.GraphNode;
import graphql.ArgumentBuilder;

/** Arguments of the product's extra connection field (its collections): the first 250 entries. */
public final class ExtraArgumentsDefinition implements GraphNode.ExtraArguments {
    public static final ExtraArgumentsDefinition INSTANCE = new ExtraArgumentsDefinition();

    @Override
    public void define(ArgumentBuilder args) {
        args.startArgument("first");
        // 250 is the largest page the Storefront API returns. Any further collections are not
        // listed.
        args.builder.append(250);
    }
}
