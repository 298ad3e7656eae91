package jcolumn.fundamentals;

import java.util.List;

import jclient.Position;
import jclient.record.MarketDataRecord;
import jclient.record.MarketDataUnit;

import jcolumn.ColumnDefaults;
import jcolumn.CompanyTickerModel;
import jcolumn.sort.SnapshotSortableTickerColumn;

/**
 * A fundamentals ratio of the row's company, read from the market data record of the ratio's
 * unit. Subclasses name their market data units and, for percentages, their metric range.
 */
public class OtherFundamentalsColumn extends SnapshotSortableTickerColumn {

    private final String ratio;

    public OtherFundamentalsColumn(int id, int fieldCode, String ratio, CompanyTickerModel category) {
        super(id, fieldCode, category);
        this.ratio = ratio;
    }

    public OtherFundamentalsColumn(int id, int fieldCode, String ratio) {
        this(id, fieldCode, ratio, ColumnDefaults.DEFAULT);
    }

    public String getRatio() {
        return ratio;
    }

    /** The ratio's value from the record of the column's first unit, or null when there is none. */
    @Override
    public Object getValue(Position position) {
        List<MarketDataUnit> units = getUnits();
        MarketDataRecord record = units.isEmpty() ? null : getRecord(position, units.get(0));
        return record == null ? null : record.getDisplayValue();
    }
}
