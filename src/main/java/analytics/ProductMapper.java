/*
 * Converts backend DTOs (menus, settings, shop, theme, social accounts, images, categories) and
 * storefront GraphQL answers (products, pages, collections, applied gift cards) into the app's
 * Realm and plain models. Every method is static and the class holds no state. Storefront products
 * are read field by field through getField, with instanceof checks guarding optional parts; nodes
 * flattens connections and minPrice picks a price range's lowest price. The menu mapping reads the
 * theme already stored in the default Realm, so menu entries get a text color only after a theme
 * has been stored. toCollections reads the application's categories and current language.
 */
package analytics;

import android.net.Uri;

import java.util.List;
import java.util.Map;

import graph.GraphNode;
import graphql.ResponseData;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.CategoryDto;
import io.swagger.client.model.MenuDtoV2;
import io.swagger.client.model.SettingsDto;
import io.swagger.client.model.ShopConfigDTO;
import io.swagger.client.model.SocialMediaDto;
import io.swagger.client.model.ThemeConfigDTO;
import model.Product;
import models.Attribute;
import models.CategoryModel;
import models.CategoryRelation;
import models.Integration;
import models.LanguageOption;
import models.MenuItem;
import models.ShareLink;
import models.ShopModel;
import models.ThemeModel;

/** Turns backend and storefront answers into the app's stored models. */
public final class ProductMapper {

    /** A menu entry and its sub-entries; the entry takes the theme's text color. */
    public static MenuItem a(MenuDtoV2 dto) {
        // When no theme is stored, every entry in the menu tree gets a null color rather than
        // failing.
        ThemeModel theme = ProductRepository.getThemeConfig(io.realm.Realm.getDefaultInstance());
        // The top-level entry has no parent, so its parent id is null.
        return menuItem(dto, null, theme == null ? null : theme.getTextColor());
    }

    /**
     * Builds the tree top down by recursion: each child gets its parent DTO's id as parentId and
     * inherits the same color, so one color covers the whole tree.
     */
    private static MenuItem menuItem(MenuDtoV2 dto, String parentId, String color) {
        MenuItem item = new MenuItem();
        item.setMenuId(dto.id);
        item.setParentId(parentId);
        item.setType(dto.A().getValue());
        item.setTitle(dto.title);
        item.setColor(color);
        item.setUrl(dto.url);
        // A target id is kept as the name of a single CategoryRelation; without one, the item's
        // relations are left unset rather than empty.
        if (dto.targetId != null) {
            CategoryRelation relation = new CategoryRelation();
            relation.setName(dto.targetId);
            RealmList<CategoryRelation> relations = new RealmList<>();
            relations.add(relation);
            item.setCategoryRelations(relations);
        }
        // Children are always set, to an empty list when the DTO has none, so readers can iterate
        // without a null check.
        RealmList<MenuItem> children = new RealmList<>();
        if (dto.children != null) {
            for (MenuDtoV2 child : dto.children) {
                children.add(menuItem(child, dto.id, color));
            }
        }
        item.setChildren(children);
        return item;
    }

    /** The authenticate request of a shop. */
    public static AuthenticateDto b(String shopCode, AuthenticateDto.EnvironmentEnum environment, String deviceId) {
        AuthenticateDto dto = new AuthenticateDto();
        dto.shopCode = shopCode;
        dto.environment = environment;
        dto.deviceId = deviceId;
        return dto;
    }

    /** The shop's integrations and languages from the settings, for ProductRepository.Y to store. */
    public static RealmList<RealmModel> c(SettingsDto settings) {
        RealmList<RealmModel> models = new RealmList<>();
        // Null settings give an empty list, not null.
        if (settings == null) {
            return models;
        }
        if (settings.integrations != null) {
            for (SettingsDto.IntegrationDto dto : settings.integrations) {
                // A null active flag counts as inactive.
                models.add(integration(dto.key, Boolean.TRUE.equals(dto.active), dto.properties));
            }
        }
        if (settings.languages != null) {
            for (SettingsDto.LanguageDto dto : settings.languages) {
                LanguageOption language = new LanguageOption();
                language.setCode(dto.code);
                language.setName(dto.name);
                language.setEnabled(Boolean.TRUE.equals(dto.enabled));
                // The DTO's active flag becomes the primary language; its enabled flag is stored
                // separately.
                language.setPrimary(Boolean.TRUE.equals(dto.active));
                models.add(language);
            }
        }
        return models;
    }

    /**
     * Properties are stored as string pairs through String.valueOf, e.g. an entry id→42 becomes
     * key "id", value "42"; a null value becomes the text "null".
     */
    private static Integration integration(String name, boolean active, Map<?, ?> properties) {
        Integration integration = new Integration();
        integration.setName(name);
        integration.setActive(active);
        RealmList<Attribute> attributes = new RealmList<>();
        if (properties != null) {
            for (Map.Entry<?, ?> entry : properties.entrySet()) {
                Attribute attribute = new Attribute();
                attribute.setKey(String.valueOf(entry.getKey()));
                attribute.setValue(String.valueOf(entry.getValue()));
                attributes.add(attribute);
            }
        }
        integration.setAttributes(attributes);
        return integration;
    }

    /** The product page's tab config of the application data (settings and tabs), as stored. */
    public static models.ProductDetailConfig e(Object raw) {
        // Serialises the raw object to a JSON tree and binds that to ProductDetailConfig, so any
        // map or object with matching field names converts and unmatched fields are dropped.
        com.google.gson.Gson gson = new com.google.gson.Gson();
        return gson.fromJson(gson.toJsonTree(raw), models.ProductDetailConfig.class);
    }

    /** The shop settings of an app; the storefront domain is the host of the shop's url. */
    public static ShopModel f(ShopConfigDTO dto, String appId) {
        // The app id is set even when dto is null, so a null config still yields a shop holding
        // only its app id.
        ShopModel shop = new ShopModel();
        shop.setAppId(appId);
        if (dto != null) {
            shop.setWebsiteUrl(dto.h());
            // The host is taken from the parsed URL, so a URL with scheme, host and path stores
            // just the host. A value without a scheme parses with a null host.
            shop.setDomain(dto.h() == null ? null : Uri.parse(dto.h()).getHost());
            shop.currencyCode = dto.currencyCode;
            // Missing flags are stored as false.
            shop.setAccountDeletionEnabled(Boolean.TRUE.equals(dto.accountDeletionEnabled));
            shop.setNativeLinkHandlingEnabled(Boolean.TRUE.equals(dto.nativeLinkHandlingEnabled));
        }
        return shop;
    }

    /** The theme settings of an app. */
    public static ThemeModel q(ThemeConfigDTO dto, String appId) {
        // Unlike f, dto is dereferenced without a null check, so callers must pass a config.
        ThemeModel theme = new ThemeModel();
        theme.setAppId(appId);
        theme.setName(dto.L());
        // The menu type stays null when the DTO has none.
        theme.setMenuType(dto.t() == null ? null : dto.t().getValue());
        theme.setTextColor(dto.textColor);
        theme.setQuantityHidden(Boolean.TRUE.equals(dto.quantityHidden));
        theme.setQuickSortEnabled(Boolean.TRUE.equals(dto.quickSortEnabled));
        theme.setProductInfoTabsEnabled(Boolean.TRUE.equals(dto.productInfoTabsEnabled));
        theme.setRecommendedProductsEnabled(Boolean.TRUE.equals(dto.recommendedProductsEnabled));
        // The same JSON-tree round trip as e converts the untyped productInfoConfig into the model
        // class.
        com.google.gson.Gson gson = new com.google.gson.Gson();
        theme.setProductInfoConfig(gson.fromJson(gson.toJsonTree(dto.productInfoConfig), models.ProductInfoConfig.class));
        // A missing selector type falls back to BLOCK's value, so the stored type is never null.
        theme.setVariantSelectorType(dto.variantSelectorType == null
                ? ThemeConfigDTO.VariantSelectorTypeEnum.BLOCK.getValue() : dto.variantSelectorType.getValue());
        return theme;
    }

    /** A social account as a quick-action link at the given position. */
    public static ShareLink toSocialAccount(SocialMediaDto.SocialAccountDto account, int position) {
        // The position becomes the link's id, so ids follow the caller's ordering; the account
        // type serves as the name.
        ShareLink link = new ShareLink();
        link.setId(position);
        link.setName(account.getType());
        link.setUrl(account.url);
        return link;
    }

    /** A backend image as an IMAGE media; its ratio is width over height when both are known. */
    public static com.belrito.base.model.Media map(io.swagger.client.model.ImageDto image) {
        // The type is always IMAGE here, whatever the image is.
        com.belrito.base.model.Media media = new com.belrito.base.model.Media();
        media.setUrl(image.url);
        media.setType("IMAGE");
        // The ratio is set only when both sides are known and the height is non-zero, which avoids
        // dividing by zero. Float division keeps fractions: 1200 by 800 is stored as the text
        // "1.5".
        if (image.width != null && image.height != null && image.height != 0) {
            media.setAspectRatio(String.valueOf(image.width / (float) image.height));
        }
        return media;
    }

    /** A storefront collection as a category, titled as the backend's category with the same handle when there is one. */
    public static CategoryModel map(GraphNode.CollectionNode node, List<CategoryDto> categories) {
        CategoryModel category = new CategoryModel();
        // The id is the raw value of the storefront's global id.
        category.setId(node.getId().value);
        category.setTitle(node.getTitle());
        // Kept for links, which name a collection by its handle (NavigationHelper.openCollection).
        category.setHandle(node.getHandle());
        // The loop does not stop at a match: if several backend categories share the handle, the
        // last one with a title wins. A matching category without a title leaves the storefront
        // title, as does a null list.
        if (categories != null) {
            for (CategoryDto dto : categories) {
                if (dto.code != null && dto.code.equals(node.getHandle()) && dto.title != null) {
                    category.setTitle(dto.title);
                }
            }
        }
        return category;
    }

    /** A storefront product as the app stores it (the fields ProductQueryBuilder selects). */
    public static Product toProduct(GraphNode.ProductData node) {
        // String fields are cast directly, so a present value of another type throws
        // ClassCastException. Boolean fields count as false unless they are exactly TRUE.
        Product product = new Product();
        product.setId(node.getId().value);
        product.setTitle(node.getTitle());
        product.setHandle(node.getHandle());
        product.setDescription((String) node.getField("description"));
        product.setHtmlDescription((String) node.getField("descriptionHtml"));
        product.setProductType((String) node.getField("productType"));
        product.setVendor((String) node.getField("vendor"));
        product.setWebUrl((String) node.getField("onlineStoreUrl"));
        product.setAvailable(Boolean.TRUE.equals(node.getField("availableForSale")));
        product.setGiftCard(Boolean.TRUE.equals(node.getField("isGiftCard")));
        // Tags are set only when the answer has a list; otherwise they stay unset, whereas
        // metafields are always set.
        if (node.getField("tags") instanceof List) {
            RealmList<String> tags = new RealmList<>();
            for (Object tag : (List<?>) node.getField("tags")) {
                tags.add(String.valueOf(tag));
            }
            product.setTags(tags);
        }
        // The metafields the query names (AppUtils.getMetafieldIdentifiers); one the product lacks answers null.
        RealmList<models.Metafield> metafields = new RealmList<>();
        if (node.getField("metafields") instanceof List) {
            for (Object entry : (List<?>) node.getField("metafields")) {
                // Null entries fail the instanceof test and are skipped, so the stored list holds
                // only the metafields the product has.
                if (entry instanceof ResponseData) {
                    models.Metafield metafield = new models.Metafield();
                    metafield.setNamespace((String) ((ResponseData) entry).getField("namespace"));
                    metafield.setKey((String) ((ResponseData) entry).getField("key"));
                    metafield.setValue((String) ((ResponseData) entry).getField("value"));
                    metafields.add(metafield);
                }
            }
        }
        product.setMetafields(metafields);
        // The product price is the range's lowest variant price. The currency goes through
        // String.valueOf, so a missing code becomes the text "null".
        ResponseData price = minPrice(node, "priceRange");
        if (price != null) {
            product.setPrice(AppUtils.toDouble((String) price.getField("amount")));
            product.setCurrencyCode(String.valueOf(price.getField("currencyCode")));
        }
        ResponseData compareAt = minPrice(node, "compareAtPriceRange");
        // The compare-at price is set only when the range has an amount, leaving it unset for
        // products never marked down.
        if (compareAt != null && compareAt.getField("amount") != null) {
            product.setCompareAtPrice(AppUtils.toDouble((String) compareAt.getField("amount")));
        }
        if (node.getField("featuredImage") instanceof ResponseData) {
            product.setImageUrl((String) ((ResponseData) node.getField("featuredImage")).getField("url"));
        }
        io.realm.RealmList<com.belrito.base.model.Media> media = new io.realm.RealmList<>();
        // By content type: a photo's image, a video's or 3D model's first source, an external video's embedded page.
        for (ResponseData entry : nodes(node, "media")) {
            com.belrito.base.model.Media item = new com.belrito.base.model.Media();
            String type = String.valueOf(entry.getField("mediaContentType"));
            Object sources = entry.getField("sources");
            item.setType(type);
            if ("IMAGE".equals(type)) {
                // An IMAGE entry's image field is cast and read without a check, so it must be
                // present.
                item.setUrl((String) ((ResponseData) entry.getField("image")).getField("url"));
            } else if ("EXTERNAL_VIDEO".equals(type)) {
                item.setUrl((String) entry.getField("embeddedUrl"));
            } else if (sources instanceof List && !((List<?>) sources).isEmpty()) {
                item.setUrl((String) ((ResponseData) ((List<?>) sources).get(0)).getField("url"));
            }
            media.add(item);
        }
        product.setMediaList(media);
        // Only option names are kept here; each variant's chosen values come from its
        // selectedOptions below.
        RealmList<models.VariantType> types = new RealmList<>();
        if (node.getField("options") instanceof List) {
            for (Object option : (List<?>) node.getField("options")) {
                models.VariantType type = new models.VariantType();
                type.setName((String) ((ResponseData) option).getField("name"));
                types.add(type);
            }
        }
        RealmList<models.CartItem> variants = new RealmList<>();
        for (ResponseData v : nodes(node, "variants")) {
            ResponseData vPrice = (ResponseData) v.getField("price");
            ResponseData compare = (ResponseData) v.getField("compareAtPrice");
            // Amounts go through String.valueOf before parsing; a missing price object leaves paid
            // null.
            Double paid = vPrice == null ? null : AppUtils.toDouble(String.valueOf(vPrice.getField("amount")));
            Double regular = compare == null || compare.getField("amount") == null ? null : AppUtils.toDouble(String.valueOf(compare.getField("amount")));
            Number stock = (Number) v.getField("quantityAvailable");
            // As the variant picker reads them: price is the regular price, salePrice the one paid when lower.
            boolean onSale = regular != null && paid != null && regular > paid;
            // A variant id may arrive wrapped in CheckoutIdWrapper; its value is unwrapped, and
            // any other id is turned into text.
            models.CartItem variant = models.CartItem.of(String.valueOf(v.getField("id") instanceof graphql.CheckoutIdWrapper
                    ? ((graphql.CheckoutIdWrapper) v.getField("id")).value : v.getField("id")), product.getId(), product.getTitle(),
                    onSale ? regular : paid, vPrice == null ? null : String.valueOf(vPrice.getField("currencyCode")),
                    Boolean.TRUE.equals(v.getField("availableForSale")), stock == null ? null : stock.intValue());
            variant.setSalePrice(onSale ? paid : null);
            if (stock != null) {
                // The stock line is formatted from a string resource with the count, through the
                // application instance, so this needs the app to be running.
                variant.setStockInfo(com.belrito.BelritoApplication.instance.getString(com.belrito.R.string.product_detail_stock_left, stock.intValue()));
            }
            if (v.getField("image") instanceof ResponseData) {
                variant.setBaseUrl((String) ((ResponseData) v.getField("image")).getField("url"));
            }
            RealmList<models.CartVariantModel> options = new RealmList<>();
            if (v.getField("selectedOptions") instanceof List) {
                for (Object o : (List<?>) v.getField("selectedOptions")) {
                    models.CartVariantModel option = new models.CartVariantModel();
                    option.setName((String) ((ResponseData) o).getField("name"));
                    option.setValue((String) ((ResponseData) o).getField("value"));
                    options.add(option);
                }
            }
            variant.setSelectedOptions(options);
            variants.add(variant);
        }
        // Variants and variant types are attached only after every variant is built.
        product.setVariants(variants);
        product.setVariantTypes(types);
        return product;
    }

    /** The nodes of a connection field (field{edges{node{...}}}). */
    private static List<ResponseData> nodes(ResponseData data, String field) {
        // Returns an empty list when the field is missing or has no edges list; each edge's node
        // is cast without a check.
        List<ResponseData> result = new java.util.ArrayList<>();
        Object connection = data.getField(field);
        if (connection instanceof ResponseData && ((ResponseData) connection).getField("edges") instanceof List) {
            for (Object edge : (List<?>) ((ResponseData) connection).getField("edges")) {
                result.add((ResponseData) ((ResponseData) edge).getField("node"));
            }
        }
        return result;
    }

    /**
     * Returns null when the range is absent or not an object, and also when it has no
     * minVariantPrice.
     */
    private static ResponseData minPrice(ResponseData node, String range) {
        Object value = node.getField(range);
        return value instanceof ResponseData ? (ResponseData) ((ResponseData) value).getField("minVariantPrice") : null;
    }

    /** The products of a connection's edges. */
    public static RealmList<Product> toProducts(List<?> edges) {
        // Edges must be non-null; products keep the edges' order and are each mapped by toProduct.
        RealmList<Product> products = new RealmList<>();
        for (Object edge : edges) {
            products.add(toProduct((GraphNode.ProductData) ((ResponseData) edge).getField("node")));
        }
        return products;
    }

    /** A storefront page as the app stores it; the body only when withBody. */
    public static model.PageInfo mapPage(GraphNode.PageNode node, boolean withBody) {
        // Without the body flag the content is left unset, for list views that need only the title
        // and URL.
        model.PageInfo page = new model.PageInfo();
        page.setId(node.getId().value);
        page.setTitle(node.getTitle());
        page.setUrl(node.getOnlineStoreUrl());
        if (withBody) {
            page.setContent(node.getBody());
        }
        return page;
    }

    /** A storefront collection as a category (map). */
    public static CategoryModel mapCollection(GraphNode.CollectionNode node, List<CategoryDto> categories) {
        // Delegates to map, so titles follow the same backend-category matching.
        return map(node, categories);
    }

    /** The collections among the nodes (a nodes-by-ids answer) as categories, titled as map does. */
    public static java.util.ArrayList<CategoryModel> mapProducts(List<GraphNode.ProductEdgeNode> nodes, List<CategoryDto> categories) {
        // Nodes that are not collections, such as products, are skipped; the collections keep
        // their order.
        java.util.ArrayList<CategoryModel> collections = new java.util.ArrayList<>();
        for (GraphNode.ProductEdgeNode node : nodes) {
            if (node instanceof GraphNode.CollectionNode) {
                collections.add(map((GraphNode.CollectionNode) node, categories));
            }
        }
        return collections;
    }

    /** The collections among the nodes as categories; their titles are in the language the query asked for, the backend categories' titles only when that is the backend data's language (languageCode). */
    public static java.util.ArrayList<CategoryModel> toCollections(List<GraphNode.ProductEdgeNode> nodes, String languageCode) {
        // The language codes are compared ignoring case, so EN and en match and the backend titles
        // apply; on a mismatch, null is passed and the storefront titles stay.
        return mapProducts(nodes, AppUtils.getLanguageCode().equalsIgnoreCase(languageCode) ? com.belrito.BelritoApplication.instance.categories : null);
    }

    /**
     * The checkout's applied gift cards as stored models. A card already among the given models
     * keeps the date it was applied at; a new one is applied now.
     */
    public static java.util.ArrayList<model.GiftCardModel> toGiftCardModels(List<GraphNode.AppliedGiftCard> cards, java.util.ArrayList<?> stored) {
        // Each card keeps the applied date of the stored gift card with the same id; stored
        // entries of other types are ignored. If several share the id, the last one wins; with no
        // match the card gets the current time.
        java.util.ArrayList<model.GiftCardModel> models = new java.util.ArrayList<>();
        for (GraphNode.AppliedGiftCard card : cards) {
            String id = card.getId().value;
            java.util.Date appliedAt = new java.util.Date();
            if (stored != null) {
                for (Object known : stored) {
                    if (known instanceof model.GiftCardModel && id.equals(((model.GiftCardModel) known).getId())) {
                        appliedAt = ((model.GiftCardModel) known).getAppliedAt();
                    }
                }
            }
            // The amount used is null when the card reports no amount object.
            String amountUsed = card.getAmountUsed() == null ? null : card.getAmountUsed().getAmount();
            models.add(new model.GiftCardModel(id, card.getLastCharacters(), amountUsed, appliedAt));
        }
        return models;
    }
}
