package feature.pb.ui.tile_events;

import java.util.Map;

/**
 * The prices of the tile's model: the last price by symbol.
 */
public class PriceDataEvent extends TileEvent<Map<String, Double>> {

    private static final long serialVersionUID = 1L;

    public PriceDataEvent(Object source, Map<String, Double> priceData) {
        super(source, priceData);
    }

    public Map<String, Double> getPriceData() {
        return getValue();
    }
}
