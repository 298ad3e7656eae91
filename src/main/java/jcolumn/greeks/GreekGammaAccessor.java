package jcolumn.greeks;

import optionmodel.OptionModelCache;
import optionmodel.PricingException;

/**
 * Reads the gamma of an option from its model.
 */
public class GreekGammaAccessor extends GreekAccessor {

    @Override
    protected double greekOf(OptionModelCache cache) throws PricingException {
        return cache.getCachedGamma();
    }
}
