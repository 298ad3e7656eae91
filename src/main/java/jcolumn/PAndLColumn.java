package jcolumn;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import jclient.Position;
import jclient.PositionEntry;
import jclient.Row;

import jtable.basic.BranchFlags;
import jtable.basic.RowCollection;

import talrenex.PositionValues;

/**
 * The daily profit and loss of a position, and its total over the rows of a summary row. In flex
 * mode the total follows the flex settings of the day.
 */
public class PAndLColumn extends SectionPositionColumn {

    /** Whether P&L totals follow the flex day, and whether the flex day is on. */
    public static final class FlexSettings {
        private boolean mode;
        private boolean enabled;

        public boolean isMode() {
            return mode;
        }

        public void setMode(boolean mode) {
            this.mode = mode;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    private static final FlexSettings FLEX = new FlexSettings();

    private int headerTag;

    public PAndLColumn(int id, int fieldCode) {
        super(id, fieldCode, ColumnDefaults.QUANTITY);
        setAlignment(JLabel.RIGHT);
    }

    public PAndLColumn() {
        this(15, 1206);
    }

    /** Renames the column, as the header editor asks. */
    public static void applyHeaderText(PAndLColumn column, String text) {
        column.setHeaderText(text);
        if (column.getLayout() != null) {
            column.getLayout().setModified(true);
        }
    }

    /** Sums the raw P&L of the rows, skipping excluded rows and unknown values. */
    public static double sumPnl(RowCollection<Position> rows, PAndLColumn column, boolean flex) {
        double total = 0;
        for (int i = 0; i < rows.size(); i++) {
            Position position = rows.get(i);
            if (position == null || column.isExcluded(position)) {
                continue;
            }
            double value = column.getRawPnl(position, flex);
            if (!Double.isNaN(value) && value != Double.MAX_VALUE) {
                total += value;
            }
        }
        return total;
    }

    public static FlexSettings flexSettings() {
        return FLEX;
    }

    public boolean isFlexMode() {
        return FLEX.isMode();
    }

    /** The tag id whose text heads the column. */
    public void setHeaderTag(int tag) {
        this.headerTag = tag;
    }

    public int getHeaderTag() {
        return headerTag;
    }

    /** The daily P&L of the position; NaN when the row carries none. */
    public double getRawPnl(Position position, boolean flex) {
        return valueOf(position, PositionValues::getDailyPnl);
    }

    public double getNumericValue(Position position, boolean flex) {
        return getRawPnl(position, flex);
    }

    /** True when the column shows amounts rather than percentages. */
    protected boolean isAbsoluteValue() {
        return true;
    }

    @Override
    protected double positionValue(Position position, boolean byMonth) {
        return getNumericValue(position, isFlexMode());
    }

    @Override
    public Object getValue(Position position) {
        if (!isDataRow(position)) {
            return null;
        }
        double value = getNumericValue(position, isFlexMode());
        return Double.isNaN(value) || value == Double.MAX_VALUE ? null : formatValue(position, value);
    }

    protected String formatValue(Position position, double value) {
        return formatValue(value);
    }

    public double getEntryNumericValue(PositionEntry entry) {
        return entry.getPnl(isFlexMode(), null);
    }

    @Override
    public void renderEntry(PositionEntry entry, Component component) {
        double value = getEntryNumericValue(entry);
        if (component instanceof JLabel) {
            ((JLabel) component).setText(Double.isNaN(value) ? "" : formatValue(value));
        }
    }

    /** The total of a summary row over its rows. */
    public double getTotalValue(Row row, RowCollection<Position> rows, boolean flex) {
        return sumPnl(rows, this, flex);
    }

    @Override
    public double summaryValue(Row row, RowCollection<Position> rows, boolean byMonth) {
        return getTotalValue(row, rows, isFlexMode());
    }

    @Override
    public String getHeaderToolTip(BranchFlags flags) {
        return tooltipText();
    }

    @Override
    public String getToolTip(BranchFlags flags, Object row, MouseEvent event) {
        return tooltipText();
    }

    /** Sets the base percentage values are computed from; plain P&L columns have none. */
    protected void setPctBase(double base) {
    }
}
