package jtable.layout;

/**
 * How a portfolio table shows its layout: whether rows are grouped and whether totals are shown;
 * and what the page shows beside its rows: its completed orders, those of every account, the
 * account entries under grouped rows (expanded view), and combos valued with their legs backed out
 * of the single positions (aggregated).
 */
public class LayoutConfig {
    private final boolean grouped;
    private final boolean totals;
    private boolean completedOrders;
    private boolean allAccounts;
    private boolean expandedView;
    private boolean aggregated;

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

    public boolean showsCompletedOrders() {
        return completedOrders;
    }

    public void setCompletedOrdersShown(boolean shown) {
        completedOrders = shown;
    }

    public boolean showsAllAccounts() {
        return allAccounts;
    }

    public void setAllAccountsShown(boolean shown) {
        allAccounts = shown;
    }

    public boolean isExpandedView() {
        return expandedView;
    }

    public void setExpandedView(boolean expanded) {
        expandedView = expanded;
    }

    public boolean isAggregated() {
        return aggregated;
    }

    public void setAggregated(boolean aggregated) {
        this.aggregated = aggregated;
    }
}
