package jcolumn.greeks;

import optionmodel.OptionModelCache;
import optionmodel.PricingException;

/**
 * Reads the vega of an option from its model.
 */
public class GreekVegaAccessor extends GreekAccessor {

    @Override
    protected double greekOf(OptionModelCache cache) throws PricingException {
        return cache.getCachedVega();
    }
}
