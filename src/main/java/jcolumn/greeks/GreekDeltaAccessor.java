package jcolumn.greeks;

import optionmodel.OptionModelCache;
import optionmodel.PricingException;

/**
 * Reads the delta of an option from its model.
 */
public class GreekDeltaAccessor extends GreekAccessor {

    @Override
    protected double greekOf(OptionModelCache cache) throws PricingException {
        return cache.getCachedDelta();
    }
}
