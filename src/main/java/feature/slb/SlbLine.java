package feature.slb;

import feature.combo.position.ComboPositionAggregation;

import jclient.ContractKey;

import talrenex.calc.Price;

/**
 * One line of a securities lending position, which a portfolio row shows as a child row of the
 * position's row, known by the lending server's id of the position: the contract lent or
 * borrowed, its quantity, its average cost and its market price (Double.MAX_VALUE: not known).
 */
public class SlbLine implements SlbPosition {
    private final String positionId;
    private final int conid;
    private final String exchange;
    private final String label;
    private final double quantity;
    private final double averageCost;
    private final double marketPrice;

    public SlbLine(String positionId, int conid, String exchange, String label, double quantity, double averageCost, double marketPrice) {
        this.positionId = positionId;
        this.conid = conid;
        this.exchange = exchange;
        this.label = label;
        this.quantity = quantity;
        this.averageCost = averageCost;
        this.marketPrice = marketPrice;
    }

    @Override
    public String getPositionId() {
        return positionId;
    }

    @Override
    public int getConid() {
        return conid;
    }

    @Override
    public ContractKey getContractKey() {
        return new ContractKey(conid, exchange);
    }

    @Override
    public String getLabel() {
        return label;
    }

    /** The quantity of the line, whatever the combo aggregation: a lending line is no combo. */
    @Override
    public double getAmount(ComboPositionAggregation aggregation) {
        return quantity;
    }

    @Override
    public double getAverageCost() {
        return averageCost;
    }

    @Override
    public double getAverageValue() {
        return averageCost == Double.MAX_VALUE ? Double.MAX_VALUE : averageCost * quantity;
    }

    @Override
    public Price getPrice() {
        return marketPrice == Double.MAX_VALUE ? Price.EMPTY : new Price(marketPrice);
    }

    /** Lines sort by the position id. */
    @Override
    public int compareTo(SlbPosition other) {
        return positionId.compareTo(other.getPositionId());
    }
}
