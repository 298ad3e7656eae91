package feature.fx.order;

import feature.fx.cell.PriceCalculator;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Position;

/**
 * A row of a currency pair's order whose prices are read one way or the other: as quoted, or
 * inverted (its sizes are then in the other currency).
 */
public class FxPosition extends Position {

    private final PriceCalculator priceCalculator;

    public FxPosition(Instrument2 instrument, OpenOrder order, PriceCalculator priceCalculator) {
        super(instrument, order);
        this.priceCalculator = priceCalculator == null ? PriceCalculator.PRIMARY : priceCalculator;
    }

    public PriceCalculator getPriceCalculator() {
        return priceCalculator;
    }
}
