package billing;

import app.delegate.Delegator;

import billingclient.BillingConnection;
import billingclient.ProductEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import wrap.Holder;

/**
 * Asks the billing service for the details of the products in params, a Delegator whose target
 * is the product list, and delivers them to the listener.
 */
public final class QueryTask implements Callable<Object> {
    private final BillingConnection connection;
    private final Holder params;
    private final Holder listener;

    public QueryTask(BillingConnection connection, Holder params, Holder listener, int attempt) {
        this.connection = connection;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        List<ProductEntry> products = (List<ProductEntry>) ((Delegator) params.value).target;
        List<String> ids = new ArrayList<>();
        for (ProductEntry product : products) {
            ids.add(product.productId);
        }
        // The products are all of one type.
        listener.deliver(connection.service.getProductDetails(products.get(0).type, ids));
        return null;
    }
}
