package jcolumn.portfolio;

import jclient.Position;

/**
 * The market value of long positions only; other rows show none.
 */
public class LongPositionValueColumn extends PositionValueColumn {

    public LongPositionValueColumn() {
        super(4213);
    }

    @Override
    protected double positionValue(Position position, boolean byMonth) {
        double value = super.positionValue(position, byMonth);
        return value > 0 ? value : Double.NaN;
    }
}
