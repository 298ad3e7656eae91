package com.ib.chart.insidechart;

/**
 * The category key of one bar of the inside chart: the index of the table row the bar stands for,
 * with the row's symbol and last price, whether the row is frozen, and on which side its value
 * was cut to the axis range. Keys are equal, and ordered, by their row index, so every table row
 * keeps its own category even when two rows show the same symbol.
 */
public class BarItem implements Comparable<BarItem> {
    private final int index;
    private String symbol;
    private double lastPrice = Double.MAX_VALUE;
    private boolean frozen;
    private boolean aboveMax;
    private boolean belowMin;

    public BarItem(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(double lastPrice) {
        this.lastPrice = lastPrice;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    /** @return true when the value was above the axis range and the bar was cut at its top */
    public boolean isAboveMax() {
        return aboveMax;
    }

    public void setAboveMax(boolean aboveMax) {
        this.aboveMax = aboveMax;
    }

    /** @return true when the value was below the axis range and the bar was cut at its bottom */
    public boolean isBelowMin() {
        return belowMin;
    }

    public void setBelowMin(boolean belowMin) {
        this.belowMin = belowMin;
    }

    @Override
    public int compareTo(BarItem other) {
        return Integer.compare(index, other.index);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BarItem && ((BarItem) o).index == index;
    }

    @Override
    public int hashCode() {
        return index;
    }

    /** The category label the axis draws beside the row: the symbol, empty while there is none. */
    @Override
    public String toString() {
        return symbol == null ? "" : symbol;
    }
}
