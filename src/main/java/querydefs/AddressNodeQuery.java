package querydefs;

import graph.GraphNode;

/** The fields of a mailing address asked for as a node. */
public final class AddressNodeQuery implements GraphNode.NodeDefinition {
    public static final AddressNodeQuery instance = new AddressNodeQuery();

    @Override
    public void define(GraphNode.ChildAppender node) {
        node.startInlineFragment("MailingAddress");
        // provinceCode is asked for here, unlike in the customer's default address.
        node.builder.append("id,firstName,lastName,company,address1,address2,city,province,provinceCode,country,"
                + "countryCodeV2,zip,phone");
        // Closes the MailingAddress fragment opened above.
        node.builder.append('}');
    }
}
