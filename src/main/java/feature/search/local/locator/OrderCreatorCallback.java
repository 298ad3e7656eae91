package feature.search.local.locator;

import jclient.OrderCreator;

/**
 * Given the preset order creator of an order attribute, so that the attribute can be shown on an
 * order made from it.
 */
public interface OrderCreatorCallback
{
    void onOrderCreator(OrderCreator creator);
}
