package feature.algotrader;

import jclient.PriceType;

/**
 * The defaults of the prices of an accumulate/distribute order: the kind a new condition starts
 * with.
 */
public final class Defaults {

    public static final Defaults INSTANCE = new Defaults(PriceType.ABSOLUTE);

    private final PriceType priceType;

    private Defaults(PriceType priceType) {
        this.priceType = priceType;
    }

    public PriceType getPriceType() {
        return priceType;
    }
}
