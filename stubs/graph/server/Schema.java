// Stand-in for the storefront GraphQL server: interfaces and unions (for inline fragments) and the
// fields each object type has (a field outside the list is a GraphQL error, as on the real API).
package graph.server;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Marks which concrete types satisfy each interface or union for fragment conditions, and which
 * field names each listed object type accepts.
 */
final class Schema {
    private Schema() {}

    private static final Map<String, Set<String>> ABSTRACT = new HashMap<>();
    private static final Map<String, Set<String>> FIELDS = new HashMap<>();

    private static void abs(String name, String... types) { ABSTRACT.put(name, new HashSet<>(Arrays.asList(types))); }
    private static void fields(String type, String list) { FIELDS.put(type, new HashSet<>(Arrays.asList(list.split(",")))); }

    static {
        abs("Node", "Product", "ProductVariant", "Collection", "Checkout", "CheckoutLineItem", "Customer",
                "MailingAddress", "Order", "Blog", "Article", "Page", "MediaImage", "Video", "ExternalVideo",
                "Model3d", "AppliedGiftCard", "Cart", "CartLine", "Metafield", "Location", "ShopPolicy");
        abs("Media", "MediaImage", "Video", "ExternalVideo", "Model3d");
        abs("DiscountApplication", "DiscountCodeApplication", "ManualDiscountApplication",
                "AutomaticDiscountApplication", "ScriptDiscountApplication");
        abs("SearchResultItem", "Product", "Article", "Page");
        abs("Merchandise", "ProductVariant");
        abs("PricingValue", "MoneyV2", "PricingPercentageValue");
        abs("HasMetafields", "Product", "ProductVariant", "Collection", "Customer", "Order", "Blog", "Article", "Page", "Shop");
        abs("OnlineStorePublishable", "Product", "Collection", "Blog", "Article", "Page");
        abs("DisplayableError", "UserError", "CheckoutUserError", "CustomerUserError", "CartUserError");

        fields("Product", "id,handle,title,description,descriptionHtml,vendor,productType,tags,createdAt,updatedAt,"
                + "publishedAt,availableForSale,totalInventory,onlineStoreUrl,options,priceRange,compareAtPriceRange,"
                + "featuredImage,images,media,variants,collections,metafield,metafields,seo,requiresSellingPlan,"
                + "variantBySelectedOptions,isGiftCard,trackingParameters,encodedVariantExistence,sellingPlanGroups");
        fields("ProductVariant", "id,title,sku,barcode,availableForSale,currentlyNotInStock,quantityAvailable,"
                + "requiresShipping,weight,weightUnit,price,priceV2,compareAtPrice,compareAtPriceV2,selectedOptions,image,"
                + "product,metafield,metafields,unitPrice,unitPriceMeasurement,taxable");
        fields("Collection", "id,handle,title,description,descriptionHtml,updatedAt,image,products,metafield,"
                + "metafields,onlineStoreUrl,seo");
        fields("Checkout", "id,webUrl,ready,requiresShipping,email,note,taxesIncluded,taxExempt,currencyCode,"
                + "completedAt,createdAt,updatedAt,orderStatusUrl,order,lineItems,lineItemsSubtotalPrice,subtotalPrice,"
                + "subtotalPriceV2,totalTax,totalTaxV2,totalPrice,totalPriceV2,paymentDue,paymentDueV2,shippingAddress,"
                + "shippingLine,availableShippingRates,discountApplications,appliedGiftCards,customAttributes,"
                + "buyerIdentity,totalDuties,shippingDiscountAllocations,customer");
        fields("CheckoutLineItem", "id,title,quantity,variant,discountAllocations,customAttributes,unitPrice");
        fields("Customer", "id,email,firstName,lastName,displayName,phone,acceptsMarketing,defaultAddress,"
                + "addresses,orders,createdAt,updatedAt,tags,numberOfOrders,metafield,metafields");
        fields("MailingAddress", "id,firstName,lastName,name,company,address1,address2,city,province,provinceCode,"
                + "country,countryCode,countryCodeV2,zip,phone,formatted,formattedArea,latitude,longitude");
        fields("Order", "id,name,orderNumber,email,phone,processedAt,financialStatus,fulfillmentStatus,canceledAt,"
                + "cancelReason,statusUrl,currencyCode,totalPrice,totalPriceV2,subtotalPrice,subtotalPriceV2,totalTax,"
                + "totalTaxV2,totalShippingPrice,totalShippingPriceV2,totalRefunded,lineItems,shippingAddress,"
                + "successfulFulfillments,discountApplications,currentTotalPrice,originalTotalPrice,edited,customerUrl");
        fields("OrderLineItem", "title,quantity,currentQuantity,variant,originalTotalPrice,discountedTotalPrice,"
                + "customAttributes,discountAllocations");
        fields("Blog", "id,handle,title,articles,articleByHandle,onlineStoreUrl,authors,seo");
        fields("Article", "id,handle,title,content,contentHtml,excerpt,excerptHtml,image,publishedAt,author,"
                + "authorV2,tags,blog,onlineStoreUrl,seo,comments");
        fields("Page", "id,handle,title,body,bodySummary,createdAt,updatedAt,onlineStoreUrl,seo");
        fields("Shop", "id,name,description,moneyFormat,primaryDomain,paymentSettings,refundPolicy,privacyPolicy,"
                + "termsOfService,shippingPolicy,subscriptionPolicy,shipsToCountries,brand");
    }

    static boolean isA(String type, String condition) {
        if (condition.equals(type)) return true;
        Set<String> members = ABSTRACT.get(condition);
        return members != null && members.contains(type);
    }

    /** False only for a field missing from a type whose fields are listed here. */
    static boolean knows(String type, String field) {
        Set<String> set = FIELDS.get(type);
        // A type with no entry here, such as Cart or Image, accepts any field name, unlike the
        // real API, which rejects every field missing from its schema.
        return set == null || set.contains(field);
    }
}
