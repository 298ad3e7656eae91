package com.ib.chart.timesales.columns;

import com.ib.chart.timesales.TapeTick;

import java.text.NumberFormat;

import jclient.Instrument2;

import jmarketrules.MarketRules;

import qmor.tickdot.TickDotLocation;
import qmor.tickdot.TickDotSettings;

import solleza.settings.TimeSalesColumn;

import veldaren.ComponentSettings;

/**
 * A column of one market value of a tick (a price or a size of the bid, ask or last trade). While
 * its change filter is on, a tick whose value did not change shows an empty cell.
 */
public abstract class MarketTickColumn extends ColoredColumn {

    private final boolean size;
    private ColumnManager context = ColumnManager.DEFAULT;
    private TickDotLocation tickDotLocation = TickDotLocation.LEFT;

    private int displayMode;

    protected MarketTickColumn(String name, boolean size) {
        super(name);
        this.size = size;
    }

    /** A column named by its description, of prices. */
    protected MarketTickColumn() {
        this(null, false);
    }

    /**
     * The column's value in the tick, and in the tick before it; Double.MAX_VALUE for a column
     * with no value of its own (one that draws through other columns).
     */
    protected double getValue(TapeTick tick) {
        return Double.MAX_VALUE;
    }

    protected double getPrevValue(TapeTick tick) {
        return Double.MAX_VALUE;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /** The filter of the tape that applies to this column's value; null when none does. */
    protected TimeSalesColumn getFilterKind() {
        return null;
    }

    /** Whether the tape's filter of that kind applies to this column. */
    public boolean matches(TimeSalesColumn kind) {
        return kind != null && kind == getFilterKind();
    }

    /** Shows the tick dot where the settings place it: nowhere while they are off. */
    public void applyTickDotSettings(ComponentSettings component, TickDotSettings settings) {
        if (settings != null && !settings.isEnabled()) {
            setTickDotLocation(TickDotLocation.NONE);
        } else if (tickDotLocation == TickDotLocation.NONE) {
            setTickDotLocation(TickDotLocation.LEFT);
        }
    }

    public ColumnManager getContext() {
        return context;
    }

    void setContext(ColumnManager context) {
        this.context = context;
    }

    public TickDotLocation getTickDotLocation() {
        return tickDotLocation;
    }

    public void setTickDotLocation(TickDotLocation location) {
        this.tickDotLocation = location;
    }

    protected boolean isChangeFilterEnabled() {
        return false;
    }

    /** Whether the tick changed the column's value. */
    public boolean isChanged(TapeTick tick) {
        return isValueChanged(getValue(tick), getPrevValue(tick));
    }

    protected boolean isValueChanged(double value, double prevValue) {
        return Double.compare(value, prevValue) != 0;
    }

    /** Plain values show as they are, else formatted; follows the tape's display settings. */
    protected boolean isPlainFormat() {
        return !context.getSettings().getDisplaySettings().isEnabled();
    }

    @Override
    protected boolean isDrawn(TapeTick tick) {
        return !isChangeFilterEnabled() || context.isFilterDisabled() || isChanged(tick);
    }

    @Override
    protected String getText(TapeTick tick) {
        final double value = getValue(tick);
        if (value == Double.MAX_VALUE || Double.isNaN(value)) {
            return null;
        }
        if (size) {
            return isPlainFormat() ? String.valueOf((long) value) : NumberFormat.getIntegerInstance().format(value);
        }
        if (isPlainFormat()) {
            return String.valueOf(value);
        }
        final Instrument2 contract = tick.getContract() != null ? tick.getContract() : getContract();
        final MarketRules rules = contract != null ? contract.getMarketRules() : getMarketRules();
        return rules != null ? rules.format(value) : String.valueOf(value);
    }
}
