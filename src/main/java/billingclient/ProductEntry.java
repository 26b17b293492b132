package billingclient;

import billing.ProductBuilder;

/**
 * A product to query: its id and type.
 */
public final class ProductEntry {
    public final String productId;
    public final String type;

    public ProductEntry(ProductBuilder builder) {
        this.productId = builder.productId;
        this.type = builder.productType;
    }
}
