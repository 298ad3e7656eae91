/*
 * Base for money manager balance columns. Each column keeps an index that picks which
 * AccountBalanceGroup value it renders and a column number passed on to renderLabel. A class-wide
 * mode integer, changed only through setMode, drives computeHint, which this package's group,
 * layout, table, listener and section classes read to choose their branches.
 */
package jalrotor.mmbalance;

import jalrotor.AccountColumn;

import java.awt.Component;

import jtable.basic.BranchFlags;

public abstract class MMBalanceColumn extends AccountColumn {
    /**
     * Returned by columnIndex. renderCell treats 25 to 28 as the group's name, net liquidation,
     * equity with loan and cash.
     */
    private transient int index;
    private transient int column;

    public int columnIndex() {
        return this.index;
    }

    MMBalanceColumn(String key, String header, int width, int index, int column) {
        super(key, header, width);
        this.index = index;
        this.column = column;
    }

    @Override
    public void renderCell(BranchFlags position, Object val, Component comp, boolean mouseOver, boolean selected) {
        int unblockKey = computeHint();
        if ((unblockKey != 0) && (!(val instanceof AccountBalanceGroup))) {
            return;
        }
        AccountBalanceGroup grp = (AccountBalanceGroup) val;
        String v;
        // Without the hint each case falls through to the next one and ends with an empty label.
        switch (this.index) {
            case 25:
                v = grp.getName();
                if (unblockKey != 0) {
                    renderLabel(this.column, v, comp, false);
                    return;
                }
            case 26:
                v = grp.formatNetLiq();
                if (unblockKey != 0) {
                    renderLabel(this.column, v, comp, false);
                    return;
                }
            case 27:
                v = grp.formatEquityWithLoan();
                if (unblockKey != 0) {
                    renderLabel(this.column, v, comp, false);
                    return;
                }
            case 28:
                v = grp.formatCash();
                if (unblockKey != 0) {
                    renderLabel(this.column, v, comp, false);
                    return;
                }
                v = "";
                break;
            default:
                v = "";
        }
        renderLabel(this.column, v, comp, false);
    }

    /**
     * Starts at 0, so computeHint yields 72 and the static block below leaves the mode at 0 until
     * setMode is called.
     */
    private static int MM_BALANCE_TABLE_CHART_VIEW;

    public static void setMode(int mode) {
        MMBalanceColumn.MM_BALANCE_TABLE_CHART_VIEW = mode;
    }

    public static int getMode() {
        return MMBalanceColumn.MM_BALANCE_TABLE_CHART_VIEW;
    }

    /**
     * Returns 72 while the mode is zero, otherwise 0.
     */
    public static int computeHint() {
        if (getMode() == 0) {
            return 72;
        }
        return 0;
    }

    static  { if (computeHint() == 0) setMode(18); }
}
