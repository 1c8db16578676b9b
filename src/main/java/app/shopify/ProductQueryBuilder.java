/*
 * Writes the product field selection used by product queries: prices, descriptive fields,
 * metafields, options, media, the featured image, images and variants. Each part is appended in
 * order to one shared StringBuilder. Nested selections are delimited by explicit braces, so each
 * '{' written here must be matched before the next field starts. Metafield identifiers and the
 * image size are read from app utilities at build time, and variant fields come from
 * VariantNodeFragment.
 */
package app.shopify;

import com.belrito.BelritoApplication;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import arguments.ExtraArgumentsDefinition;
import analytics.AppUtils;
import display.ScreenUtils;
import fragments.VariantNodeFragment;
import graph.GraphNode;
import graphql.GraphQlWriter;
import selections.ExtraSelectionDefinition;

public class ProductQueryBuilder implements GraphNode.ProductFieldsDefinition {
    /**
     * Only writes text and returns nothing, so an unbalanced brace shows up as a malformed query,
     * not as an exception here.
     */
    public void appendProductFields(GraphNode.ProductFields fields) {
        GraphNode.ProductFields fields2 = fields;
        fields2.startField("priceRange");
        fields2.builder.append('{');
        StringBuilder sb = fields2.builder;
        androidx.constraintlayout.core.state.q_2.b(sb, "minVariantPrice", '{', "currencyCode", ',');
        sb.append("amount").append('}');
        fields2.builder.append('}');
        fields2.startField("compareAtPriceRange");
        fields2.builder.append('{');
        StringBuilder sb2 = fields2.builder;
        androidx.constraintlayout.core.state.q_2.b(sb2, "minVariantPrice", '{', "currencyCode", ',');
        sb2.append("amount").append('}');
        fields2.builder.append('}');
        fields2.startField("descriptionHtml");
        fields2.startField("totalInventory");
        fields2.startField("title");
        fields2.startField("handle");
        fields2.startField("onlineStoreUrl");
        fields2.startField("availableForSale");
        fields2.startField("tags");
        // The identifiers are fetched on every call, so the next query built picks up the current
        // list.
        List<GraphNode.MetafieldIdentifier> identifiers = AppUtils.getMetafieldIdentifiers();
        fields2.startField("metafields");
        fields2.builder.append("(identifiers:");
        fields2.builder.append('[');
        // The separator is empty before the first identifier and a comma after that, so three
        // identifiers give [a,b,c] and an empty list gives [].
        String str = "";
        for (GraphNode.MetafieldIdentifier elm : identifiers) {
            fields2.builder.append(str);
            elm.appendTo(fields2.builder);
            str = ",";
        }
        fields2.builder.append(']');
        fields2.builder.append(')');
        fields2.builder.append('{');
        // Each metafield returns namespace, key, value, type and description.
        GraphQlWriter<GraphNode.MetafieldFields> metafieldFields = new GraphNode.MetafieldFields(fields2.builder);
        metafieldFields.startField("namespace");
        metafieldFields.startField("key");
        metafieldFields.startField("value");
        metafieldFields.startField("type");
        metafieldFields.startField("description");
        fields2.builder.append('}');
        // Adds one more field whose arguments and selection come from the two shared definitions.
        fields2.appendExtraField(ExtraArgumentsDefinition.INSTANCE, ExtraSelectionDefinition.INSTANCE);
        fields2.startField("options");
        HashSet hashSet = new HashSet();
        fields2.builder.append('{');
        GraphQlWriter<GraphNode.OptionFields> optionFields = new GraphNode.OptionFields(fields2.builder);
        optionFields.startField("name");
        optionFields.startField("values");
        fields2.builder.append('}');
        fields2.startField("productType");
        fields2.startField("vendor");
        fields2.startField("description");
        HashSet hashSet2 = new HashSet();
        // compareAtPriceRange and priceRange are selected again here, now naming both
        // minVariantPrice and maxVariantPrice.
        fields2.startField("compareAtPriceRange");
        fields2.builder.append('{');
        StringBuilder sb3 = fields2.builder;
        androidx.constraintlayout.core.state.q_2.b(sb3, "minVariantPrice", '{', "amount", ',');
        androidx.constraintlayout.core.state.o_2.a(sb3, "currencyCode", '}', ',', "maxVariantPrice");
        androidx.constraintlayout.core.state.n_2.a(sb3, '{', "amount", ',', "currencyCode");
        sb3.append('}');
        fields2.builder.append('}');
        fields2.startField("priceRange");
        fields2.builder.append('{');
        StringBuilder sb4 = fields2.builder;
        androidx.constraintlayout.core.state.q_2.b(sb4, "minVariantPrice", '{', "amount", ',');
        androidx.constraintlayout.core.state.o_2.a(sb4, "currencyCode", '}', ',', "maxVariantPrice");
        androidx.constraintlayout.core.state.n_2.a(sb4, '{', "currencyCode", ',', "amount");
        sb4.append('}');
        fields2.builder.append('}');
        fields2.startField("media");
        Integer num = 250;
        StringBuilder sb7 = fields2.builder;
        HashSet hashSet3 = new HashSet();
        // noArguments turns false once an argument is written, so ')' is appended only when an
        // argument list was started; with the fixed limit of 250 this branch always runs.
        boolean noArguments = true;
        if (num != null) {
            // Each argument name is recorded in the set, and naming the same argument twice throws
            // RuntimeException.
            if (!hashSet3.add("first")) {
                throw new RuntimeException(androidx.appcompat.view.a_2.b("Already specified argument ", "first"));
            }
            androidx.constraintlayout.core.state.m_2.c(sb7, '(', "first", ':');
            fields2.builder.append(num);
            noArguments = false;
        }
        if (!noArguments) {
            sb7.append(')');
        }
        fields2.builder.append('{');
        // Media are requested as edges{node{...}}, with the node selection written into the same
        // builder through a MediaFields writer.
        StringBuilder mediaEdges = fields2.builder;
        mediaEdges.append("edges");
        mediaEdges.append('{');
        androidx.constraintlayout.core.state.h_2 mediaFragment = androidx.constraintlayout.core.state.h_2.m;
        mediaEdges.append("node");
        mediaEdges.append('{');
        mediaFragment.b(new GraphNode.MediaFields(mediaEdges));
        mediaEdges.append('}').append('}');
        fields2.builder.append('}');
        fields2.startField("featuredImage");
        fields2.builder.append('{');
        StringBuilder imageBuilder;
        GraphNode.ImageFields imageFields = new GraphNode.ImageFields(imageBuilder = fields2.builder);
        imageFields.startField("id");
        imageFields.startField("url");
        GraphNode.ImageFields.ImageArguments urlArguments = imageFields.new ImageArguments(imageBuilder);
        GraphNode.ImageSizeInput imageArguments = new GraphNode.ImageSizeInput();
        // maxWidth and maxHeight both use ScreenUtils.getImageSize, so the transformed URL is
        // bounded by the same value in each direction.
        imageArguments.maxWidth = ScreenUtils.getImageSize(BelritoApplication.instance);
        imageArguments.maxHeight = ScreenUtils.getImageSize(BelritoApplication.instance);
        urlArguments.transform(imageArguments);
        // As in the other argument writers, ')' closes the url arguments only when transform wrote
        // one.
        if (!urlArguments.firstArgument) {
            urlArguments.builder.append(')');
        }
        fields2.builder.append('}');
        fields2.startField("images");
        Integer imagesLimit = 250;
        StringBuilder imagesStringBuilder = fields2.builder;
        Set<String> imagesArgsSet = new HashSet<>();
        boolean flag = true;
        if (imagesLimit != null) {
            if (!imagesArgsSet.add("first")) {
                throw new RuntimeException(androidx.appcompat.view.a_2.b("Already specified argument ", "first"));
            }
            androidx.constraintlayout.core.state.m_2.c(imagesStringBuilder, '(', "first", ':');
            fields2.builder.append(imagesLimit);
            flag = false;
        }
        if (!flag) {
            imagesStringBuilder.append(')');
        }
        fields2.builder.append('{');
        StringBuilder imagesEdges = fields2.builder;
        imagesEdges.append("edges");
        imagesEdges.append('{');
        imagesEdges.append("node");
        imagesEdges.append('{');
        GraphNode.ImageFields imageNodeFields = new GraphNode.ImageFields(imagesEdges);
        imageNodeFields.startField("id");
        // Each image node selects its id plus the url field written by appendUrl.
        imageNodeFields.appendUrl();
        imagesEdges.append('}').append('}');
        fields2.builder.append('}');
        fields2.startField("variants");
        Integer variantsLimit = 250;
        StringBuilder variantsStringBuilder = fields2.builder;
        HashSet variantsArgsSet = new HashSet();
        // Unlike the two blocks above, this flag starts true and is cleared only when no limit is
        // given; the resulting check is the same.
        boolean shouldCloseParen = true;
        if (variantsLimit != null) {
            if (!variantsArgsSet.add("first")) {
                throw new RuntimeException(androidx.appcompat.view.a_2.b("Already specified argument ", "first"));
            }
            androidx.constraintlayout.core.state.m_2.c(variantsStringBuilder, '(', "first", ':');
            fields2.builder.append(variantsLimit);
        } else {
            shouldCloseParen = false;
        }
        if (shouldCloseParen) {
            variantsStringBuilder.append(')');
        }
        fields2.builder.append('{');
        StringBuilder variantsEdges = fields2.builder;
        variantsEdges.append("edges");
        variantsEdges.append('{');
        VariantNodeFragment variantsQuery = VariantNodeFragment.INSTANCE;
        variantsEdges.append("node");
        variantsEdges.append('{');
        // Variant node fields are defined by VariantNodeFragment and written into the same builder
        // inside edges{node{...}}.
        variantsQuery.define(new GraphNode.VariantFields(variantsEdges));
        variantsEdges.append('}').append('}');
        fields2.builder.append('}');

    }

}
