package jalrotor.position;

import feature.combo.position.ComboPositionAggregation;
import feature.pnl.PnLContext;

import jclient.Instrument2;

import jcolumn.UnrPnLColumn;
import jcolumn.portfolio.PositionView;

import talrenex.calc.CalcInput;
import talrenex.calc.Price;

/**
 * The position of an account in one contract: its size, its average cost and the last market
 * price. Double.MAX_VALUE marks a cost or a price that is not known.
 */
public abstract class BasePosition {

    private final int conid;
    private final double avgCost;
    private double marketPrice;
    private double position;
    /** A closed position stays listed with its last size until the day ends. */
    private final boolean closed;

    protected BasePosition(int conid, double avgCost, double marketPrice, double position, boolean closed) {
        this.conid = conid;
        this.avgCost = avgCost;
        this.marketPrice = marketPrice;
        this.position = position;
        this.closed = closed;
    }

    public int getConid() {
        return conid;
    }

    public double getAvgCost() {
        return avgCost;
    }

    public double avgCost() {
        return avgCost;
    }

    public double getAverageCost() {
        return avgCost;
    }

    /** The cost of the whole position: the average cost times the size, unknown with the cost. */
    public double getAverageValue() {
        return avgCost == Double.MAX_VALUE ? Double.MAX_VALUE : avgCost * position;
    }

    public double getPosition() {
        return position;
    }

    public double size() {
        return position;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void updatePrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public boolean isClosed() {
        return closed;
    }

    /** The market price as a price value, EMPTY while it is not known. */
    public Price getPrice() {
        return marketPrice == Double.MAX_VALUE ? Price.EMPTY : new Price(marketPrice);
    }

    /** The amount held as the aggregation counts it: the backout value of the position. */
    public double getAmount(ComboPositionAggregation aggregation) {
        return getBackoutValue(aggregation);
    }

    /** The key that identifies the position among the positions of its owner. */
    public abstract String getKey();

    /** The name the executions view shows for the position. */
    public abstract String getDisplayName();

    /** The label the portfolio view shows for the position. */
    public abstract String getLabel();

    /** The size of the position as a whole number of units. */
    public abstract int getPositionSize();

    /** The unrealized pnl; an error goes into the input, Double.MAX_VALUE when there is no value. */
    public abstract double getUnrealizedPnl(CalcInput input);

    /** The daily pnl at the market price, Double.MAX_VALUE when there is no value. */
    public abstract double computeDailyPnl(double marketPrice, boolean firstCalc, CalcInput input, PnLContext histData);

    /** The low end of the price range of the contract, Double.MAX_VALUE when not known. */
    public abstract double getLowerBound();

    /** The high end of the price range of the contract, Double.MAX_VALUE when not known. */
    public abstract double getUpperBound();

    /** The execution price the position was opened at, Double.MAX_VALUE when not known. */
    public abstract double getCostBasis();

    /** The amount of the position as the aggregation counts it. */
    public abstract double getBackoutValue(ComboPositionAggregation aggregation);

    /** The average cost as an economic (quote) value. */
    public abstract Price getEconomicValue();

    /** The market value of the position as the view prices it. */
    public abstract Price getUnrealizedValue(ComboPositionAggregation aggregation, PositionView view);

    /** The unrealized pnl of the position as a value or as a percentage of its cost. */
    public abstract Price getPositionValue(ComboPositionAggregation aggregation, PositionView view,
            UnrPnLColumn.ShowState display);

    /** The pnl the view shows for the position. */
    public abstract Price getDisplayPnl(ComboPositionAggregation aggregation, PositionView view);

    /** Whether the leg contract belongs to this position. */
    public abstract boolean acceptsLeg(Instrument2 leg);
}
