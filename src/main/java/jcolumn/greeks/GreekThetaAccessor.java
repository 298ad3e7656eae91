package jcolumn.greeks;

import optionmodel.OptionModelCache;
import optionmodel.PricingException;

/**
 * Reads the theta of an option from its model.
 */
public class GreekThetaAccessor extends GreekAccessor {

    @Override
    protected double greekOf(OptionModelCache cache) throws PricingException {
        return cache.getCachedTheta();
    }
}
