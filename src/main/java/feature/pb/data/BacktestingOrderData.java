package feature.pb.data;

import java.util.Collections;
import java.util.List;

import jclient.Instrument2;

/**
 * One order of a sizing run: the contract (keyed by its order key while unresolved), the size of
 * the position now, the quantity to order, and the portfolios the order serves.
 */
public class BacktestingOrderData {
    private final String key;
    private final Instrument2 instrument;
    private final double positionSize;
    private final double orderQuantity;
    private final List<String> portfolioIds;

    public BacktestingOrderData(String key, Instrument2 instrument, double positionSize, double orderQuantity,
            List<String> portfolioIds) {
        this.key = key;
        this.instrument = instrument;
        this.positionSize = positionSize;
        this.orderQuantity = orderQuantity;
        this.portfolioIds = Collections.unmodifiableList(portfolioIds);
    }

    public String getKey() {
        return key;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public double getPositionSize() {
        return positionSize;
    }

    /** @return the quantity to order, positive to buy and negative to sell */
    public double getOrderQuantity() {
        return orderQuantity;
    }

    public List<String> getPortfolioIds() {
        return portfolioIds;
    }
}
