package jtable.layout;

/**
 * How a portfolio table shows its layout: whether rows are grouped and whether totals are shown.
 */
public class LayoutConfig {
    private final boolean grouped;
    private final boolean totals;

    public LayoutConfig(boolean grouped, boolean totals) {
        this.grouped = grouped;
        this.totals = totals;
    }

    public boolean isGrouped() {
        return grouped;
    }

    public boolean showsTotals() {
        return totals;
    }
}
