package com.ib.chart.timesales.columns;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The columns of a time and sales tape and what they share: whether the change filter is off,
 * and the display settings (formatted or plain values).
 */
public class ColumnManager {

    /** The manager of columns that no tape has taken. */
    static final ColumnManager DEFAULT = new ColumnManager();

    private final List<ColoredColumn> columns = new ArrayList<ColoredColumn>();
    private final Settings settings = new Settings();
    private volatile boolean filterDisabled;

    /** The tape's display settings. */
    public static final class Settings {
        private final DisplaySettings displaySettings = new DisplaySettings();

        public DisplaySettings getDisplaySettings() {
            return displaySettings;
        }
    }

    /** Whether values show formatted (grouped digits, the contract's price format). */
    public static final class DisplaySettings {
        private volatile boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public Settings getSettings() {
        return settings;
    }

    public boolean isFilterDisabled() {
        return filterDisabled;
    }

    public void setFilterDisabled(boolean filterDisabled) {
        this.filterDisabled = filterDisabled;
    }

    /** Takes the column; a market tick column reads this manager's settings from then on. */
    public void addColumn(ColoredColumn column) {
        columns.add(column);
        if (column instanceof MarketTickColumn) {
            ((MarketTickColumn) column).setContext(this);
        }
    }

    public List<ColoredColumn> getColumns() {
        return Collections.unmodifiableList(columns);
    }
}
