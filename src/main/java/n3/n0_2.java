package n3;

import graph.GraphNode;

/** Root selection read at start-up: the shop's name, domain, currency and policies. */
public final class n0_2 implements GraphNode.GraphQLQuery {
    public static final n0_2 i = new n0_2();

    @Override
    public void define(GraphNode.GraphQLWriter writer) {
        writer.startField("shop");
        // Appended directly after the shop field name; the braces must stay balanced or the query
        // is malformed.
        writer.builder.append("{name,description,moneyFormat,primaryDomain{host,url},"
                + "paymentSettings{currencyCode,countryCode,enabledPresentmentCurrencies},"
                + "refundPolicy{title,url},privacyPolicy{title,url},termsOfService{title,url}}");
    }
}
