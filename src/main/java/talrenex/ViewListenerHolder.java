/*
 * Receives PriceUtils and ViewSource registrations; NO_OP is a shared instance that ignores both.
 */
package talrenex;

import brokerage.PriceUtils;

public interface ViewListenerHolder
{
    public static final ViewListenerHolder NO_OP = new NoOpViewListeners();
    
    void addPriceUtils(final PriceUtils priceUtils);
    
    void addSource(final ViewSource source);
}
