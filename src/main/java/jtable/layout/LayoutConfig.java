package jtable.layout;

/**
 * How a portfolio table shows its layout: whether rows are grouped and whether totals are shown;
 * and what the page shows beside its rows: its completed orders, those of every account.
 */
public class LayoutConfig {
    private final boolean grouped;
    private final boolean totals;
    private boolean completedOrders;
    private boolean allAccounts;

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
}
