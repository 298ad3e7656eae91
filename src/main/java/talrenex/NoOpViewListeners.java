/*
 * ViewListenerHolder whose methods ignore their arguments; it backs ViewListenerHolder.NO_OP.
 */
package talrenex;

import brokerage.PriceUtils;

final class NoOpViewListeners implements ViewListenerHolder
{
    @Override
    public void addPriceUtils(final PriceUtils priceUtils) {
    }
    
    @Override
    public void addSource(final ViewSource viewSource) {
    }
}
