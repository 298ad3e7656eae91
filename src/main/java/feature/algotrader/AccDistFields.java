package feature.algotrader;

import jibtypes.AlgoOrderType;

/**
 * The fields of an accumulate/distribute order: the order type of its components, the offset
 * (as a percent when percentOffset is set, else Double.MAX_VALUE) and the spinner's offset, the
 * comparison of its price conditions (1 for the greatest, 2 for the least) and the prices of the
 * conditions, by row.
 */
public class AccDistFields {

    private AlgoOrderType orderType;
    private boolean percentOffset;
    private double offset = Double.MAX_VALUE;
    private double spinnerOffset;
    private int comparison = 1;
    private final ArAlgoPrice prices = new ArAlgoPrice();

    public AlgoOrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(AlgoOrderType orderType) {
        this.orderType = orderType;
    }

    public boolean isPercentOffset() {
        return percentOffset;
    }

    public void setPercentOffset(boolean percentOffset) {
        this.percentOffset = percentOffset;
    }

    public double getOffset() {
        return offset;
    }

    public void setOffset(double offset) {
        this.offset = offset;
    }

    /** The offset as the text field shows it; empty when no offset was entered. */
    public String getOffsetText() {
        return offset == Double.MAX_VALUE ? "" : String.valueOf(offset);
    }

    public double getSpinnerOffset() {
        return spinnerOffset;
    }

    public void setSpinnerOffset(double spinnerOffset) {
        this.spinnerOffset = spinnerOffset;
    }

    public int getComparison() {
        return comparison;
    }

    public void setComparison(int comparison) {
        this.comparison = comparison;
    }

    public ArAlgoPrice getPrices() {
        return prices;
    }
}
