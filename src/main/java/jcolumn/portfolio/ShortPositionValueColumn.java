package jcolumn.portfolio;

import jclient.Position;

/**
 * The market value of short positions only; other rows show none.
 */
public class ShortPositionValueColumn extends PositionValueColumn {

    public ShortPositionValueColumn() {
        super(4214);
    }

    @Override
    protected double positionValue(Position position, boolean byMonth) {
        double value = super.positionValue(position, byMonth);
        return value < 0 ? value : Double.NaN;
    }
}
