/*
 * Immutable description of a product to buy: an id, a type of one-time purchase (0) or
 * subscription (1), and optional offer tags, built only through the static factories.
 */
package com.jalnoren.purchase;

import java.util.List;

public class ProductData {
    public static final int PAY_TYPE_PURCHASE = 0;
    public static final int PAY_TYPE_SUBS = 1;

    public static ProductData createInAppData(String productId) {
        return new ProductData(productId, PAY_TYPE_PURCHASE, null);
    }

    public static ProductData createSubs(String productId) {
        return new ProductData(productId, PAY_TYPE_SUBS, null);
    }

    /**
     * The offerTags list is stored as given; the other two factories leave it null.
     */
    public static ProductData createSubs(String productId, List<String> offerTags) {
        return new ProductData(productId, PAY_TYPE_SUBS, offerTags);
    }

    private final String productId;
    private final int productType;
    private final List<String> offerTags;

    private ProductData(String productId, int productType, List<String> offerTags) {
        this.productId = productId;
        this.productType = productType;
        this.offerTags = offerTags;
    }

    public String getProductId() {
        return productId;
    }

    public int getProductType() {
        return productType;
    }

    public List<String> getOfferTags() {
        return offerTags;
    }
}
