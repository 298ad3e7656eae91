package portfolio;

import feature.combo.position.ComboPositionAggregation;

import jclient.ContractKey;

import talrenex.calc.Price;

/**
 * One item of the portfolio that a row shows on its own, such as a leg of a combo position: its
 * contract, its amount and what it cost. Items sort among items of their own kind.
 *
 * @param <T> the kind of item it sorts among
 */
public interface PortfolioItem<T> extends Comparable<T> {

    int getConid();

    ContractKey getContractKey();

    String getLabel();

    /** The amount held, as the aggregation counts it. */
    double getAmount(ComboPositionAggregation aggregation);

    double getAverageCost();

    /** The cost of the whole item: its average cost times its amount. */
    double getAverageValue();

    /** The market price of the item. */
    Price getPrice();
}
