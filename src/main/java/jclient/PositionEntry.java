package jclient;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import feature.pnl.PnLContext;

import jalrotor.def.AccountSpec;

import jcolumn.sort.DirectedRowComparator;
import jcolumn.sort.SortDirection;

import jtable.basic.BranchFlags;

import talrenex.PositionValues;

/**
 * One account's entry under a position row of a position model: the position details (keys of
 * the account's positions) it sums, with their value and P&L as of the last refresh.
 */
public abstract class PositionEntry {
    private final PositionModel model;
    private final String name;
    private final Set<Object> details = new LinkedHashSet<Object>();
    private volatile double positionValue = Double.NaN;
    private volatile double dailyPnl = Double.NaN;
    private volatile double realizedPnl = Double.NaN;

    protected PositionEntry(PositionModel model, String name) {
        this.model = model;
        this.name = name;
    }

    /** The model whose row the entry belongs to. */
    public BranchFlags getEntryModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    /** The account the entry stands for. */
    public abstract AccountSpec getAccountSpec();

    /** The values of the position with the detail key, or null when none is known. */
    protected abstract PositionValues getValues(Object detailKey);

    public void addDetail(Object detailKey) {
        synchronized (details) {
            details.add(detailKey);
        }
    }

    public void removeDetail(Object detailKey) {
        synchronized (details) {
            details.remove(detailKey);
        }
    }

    /** Sums the values of the entry's details again; a value none of them knows stays NaN. */
    public void refresh() {
        List<Object> keys;
        synchronized (details) {
            keys = new ArrayList<Object>(details);
        }
        double value = Double.NaN, daily = Double.NaN, realized = Double.NaN;
        for (Object key : keys) {
            PositionValues values = getValues(key);
            if (values != null) {
                value = add(value, values.getMarketValue());
                daily = add(daily, values.getDailyPnl());
                realized = add(realized, values.getRealizedPnl());
            }
        }
        positionValue = value;
        dailyPnl = daily;
        realizedPnl = realized;
    }

    private static double add(double sum, double value) {
        if (Double.isNaN(value) || value == Double.MAX_VALUE) {
            return sum;
        }
        return Double.isNaN(sum) ? value : sum + value;
    }

    public double getPositionValue() {
        return positionValue;
    }

    /**
     * @param total true for the total P&L (daily and realized), false for the daily P&L
     * @return the P&L, NaN when it is not known
     */
    public double getPnl(boolean total, PnLContext context) {
        return total ? add(dailyPnl, realizedPnl) : dailyPnl;
    }

    public int compareWith(PositionEntry other, DirectedRowComparator comparator, SortDirection direction) {
        return comparator.compareRows(this, other, direction);
    }

    /** Shows a short (negative) position in red. */
    public void decorate(Component component) {
        if (positionValue < 0) {
            component.setForeground(Color.RED);
        }
    }
}
