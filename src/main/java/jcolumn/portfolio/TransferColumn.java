package jcolumn.portfolio;

import jclient.Position;

import jcolumn.ColumnDefaults;
import jcolumn.SectionPositionColumn;

import talrenex.PositionValues;

/**
 * The quantity of a position moved in a transfer between accounts.
 */
public class TransferColumn extends SectionPositionColumn {

    public TransferColumn() {
        super(4215, 1209, ColumnDefaults.QUANTITY);
    }

    /** The whole position is transferred: its market value. */
    @Override
    protected double positionValue(Position position, boolean byMonth) {
        return valueOf(position, PositionValues::getMarketValue);
    }

    @Override
    public Object getValue(Position position) {
        double value = positionValue(position, false);
        return Double.isNaN(value) ? null : formatValue(value);
    }
}
