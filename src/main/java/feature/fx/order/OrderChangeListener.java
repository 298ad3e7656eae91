package feature.fx.order;

import java.util.Observable;
import java.util.Observer;

/**
 * Rebuilds the cache's prices whenever its order reports a change.
 */
class OrderChangeListener implements Observer
{

    private final OrderPriceCache cache;

    OrderChangeListener(OrderPriceCache cache)
    {
        this.cache = cache;
    }

    @Override
    public void update(Observable order, Object change)
    {
        OrderPriceCache.notifyOrderChanged(cache);
    }
}
