package jcolumn.sort;

import java.awt.Component;
import java.util.List;

import javax.swing.JLabel;

import feature.selector.FeatureKey;

import jclient.Instrument2;
import jclient.Position;
import jclient.TopView;
import jclient.record.KeepAlivePreference;
import jclient.record.MarketDataRecord;
import jclient.record.MarketDataUnit;
import jclient.record.TickSeries;

import jcolumn.Column;
import jcolumn.CompanyTickerModel;
import jcolumn.TickerColumn;

import jtable.basic.BranchFlags;

import torlerel.TorleRelBase;

/**
 * A ticker column whose rows are sorted by a numeric snapshot of their value: the sort value is
 * taken once when the rows are sorted, so that ticking values do not reorder the table.
 */
public class SnapshotSortableTickerColumn extends TickerColumn {

    public SnapshotSortableTickerColumn(int id, int fieldCode, CompanyTickerModel category) {
        super(id, fieldCode, category);
    }

    /** The sort key that replaces the column's own while a sort is forced; null normally. */
    public static String sortOverride() {
        String[] flags = Column.runtimeFlags();
        return flags == null || flags.length == 0 ? null : flags[0];
    }

    // ---- values --------------------------------------------------------------------------

    /** The value before formatting. */
    protected Object getRawValue(Position position) {
        return getValue(position);
    }

    /** The value as a number, NaN when it is not numeric. */
    protected double getNumericValue(Position position) {
        Object value = getRawValue(position);
        return value instanceof Number ? ((Number) value).doubleValue() : Double.NaN;
    }

    protected double getSortValue(Position position) {
        return getNumericValue(position);
    }

    protected double sortValue(Position position) {
        return getSortValue(position);
    }

    protected double computeSortValue(Position position) {
        return sortValue(position);
    }

    /** Rows without a value sort after all others. */
    @Override
    public double positionSortValue(Position position, boolean ascending) {
        double value = computeSortValue(position);
        if (Double.isNaN(value)) {
            return ascending ? Double.MAX_VALUE : -Double.MAX_VALUE;
        }
        return value;
    }

    public String getSortLabel() {
        return getHeaderText();
    }

    // ---- market data ---------------------------------------------------------------------

    public List<MarketDataUnit> getMarketDataUnits() {
        return getUnits();
    }

    public List<MarketDataUnit> marketDataUnits() {
        return getMarketDataUnits();
    }

    /** The ticks the column asks the market data feed for. */
    public TorleRelBase[] getGenericTicks() {
        return new TorleRelBase[0];
    }

    public TorleRelBase[] genericTicks() {
        return getGenericTicks();
    }

    public TorleRelBase[] getDataSources() {
        return getGenericTicks();
    }

    /** The feature the column needs; null when it needs none. */
    public FeatureKey getFeatureKey() {
        return null;
    }

    public FeatureKey featureKey() {
        return getFeatureKey();
    }

    public boolean isAvailable() {
        return getFeatureKey() == null || getFeatureKey().isEnabled();
    }

    public boolean isEditable() {
        return false;
    }

    /**
     * The record of a market data unit of the row, for the row's own view. Columns read it as
     * the kind of record the unit has, so the type is taken from the caller.
     */
    @SuppressWarnings("unchecked")
    public <T> T getRecord(Position position, MarketDataUnit unit) {
        return (T) getRecordForView(position, unit, position == null ? null : position.getTopView());
    }

    public MarketDataRecord getRecordForView(Position position, MarketDataUnit unit, TopView view) {
        if (!isQuotable(position)) {
            return null;
        }
        Instrument2 instrument = position.getInstrument();
        return Instrument2.isUndefined(instrument) ? null
                : instrument.getRecord().withKeepAlive(KeepAlivePreference.AS_IS).forView(view);
    }

    /** The series of ticks of a unit for the row's instrument. */
    public TickSeries tickSeries(Position position, MarketDataUnit unit) {
        return isQuotable(position) ? position.getInstrument().getRecord().tickSeries(unit) : null;
    }

    public boolean isEnabled(Position position) {
        return isInEnabledLayout() && isDataRow(position);
    }

    public boolean isInView(Position position, TopView view) {
        return position != null && position.getTopView() == view;
    }

    public Object quoteKey(Object row) {
        return getKey(row);
    }

    // ---- rendering -----------------------------------------------------------------------

    public int alignment() {
        return getAlignment();
    }

    /** Shows the item's value in the component. */
    protected void renderValue(Component component, boolean frozen, Position position, Object value) {
        if (component instanceof JLabel) {
            ((JLabel) component).setText(value == null ? "" : value.toString());
        }
    }

    @Override
    public void updateComponent(BranchFlags flags, Object row, Component component, boolean selected, boolean focused) {
        renderCell(flags, row, component, selected, focused);
    }

    @Override
    public void renderCell(BranchFlags flags, Object row, Component component, boolean selected, boolean focused) {
        if (row instanceof Position) {
            renderValue(component, false, (Position) row, getDisplayValue((Position) row));
            decorate(component);
        } else {
            super.renderCell(flags, row, component, selected, focused);
        }
    }
}
