package jcolumn;

import java.awt.Component;
import java.util.List;

import javax.swing.table.TableCellRenderer;

import feature.selector.FeatureKey;

import jclient.Position;
import jclient.VolumeFormatType;
import jclient.record.MarketDataUnit;

import jtable.basic.BranchFlags;
import jtable.overline.OverlineDataType;

/**
 * A volume column that reads either the quote's own volume (the primary source) or the volume
 * recorded for the row's position, in the format of the layout.
 */
public abstract class DoubleSourceVolumeColumn extends TickerColumn {

    private boolean primarySource = true;

    protected DoubleSourceVolumeColumn(int id, int fieldCode, CompanyTickerModel category) {
        super(id, fieldCode, category);
    }

    /** True while the quote's own volume is read. */
    public boolean usePrimarySource() {
        return primarySource;
    }

    public void setPrimarySource(boolean primary) {
        this.primarySource = primary;
    }

    /** The row's volume value in the format. */
    protected abstract Object getValue(Position position, VolumeFormatType format);

    @Override
    public Object getValue(Position position) {
        return getValue(position, VolumeFormatType.MK_TYPE);
    }

    /** The value rows are sorted by. */
    public Object getSortValue(Position position) {
        return getValue(position);
    }

    public TableCellRenderer createRenderer(BranchFlags flags) {
        return null;
    }

    @Override
    public TableCellRenderer getCellRenderer(BranchFlags flags) {
        return createRenderer(flags);
    }

    /** Colors the cell for the row; the base uses the layout's colors. */
    public void applyCellStyle(Position position, boolean selected, Component component) {
        resetColors(component);
    }

    public List<MarketDataUnit> getMarketDataUnits() {
        return getUnits();
    }

    /** The value as a number; NaN when it is not numeric. */
    protected double getNumericValue(Position position) {
        Object value = getValue(position);
        return value instanceof Number ? ((Number) value).doubleValue() : Double.NaN;
    }

    public OverlineDataType getOverlineDataType() {
        return OverlineDataType.MARKET_DATA;
    }

    public OverlineDataType overlineDataType() {
        return getOverlineDataType();
    }

    /** The feature the column needs; null when it needs none. */
    public FeatureKey featureKey() {
        return null;
    }
}
