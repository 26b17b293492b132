package billing;

/**
 * Mutable product id and type, read by the ProductEntry constructor.
 */
public final class ProductBuilder {
    public String productId;
    public String productType;
}
