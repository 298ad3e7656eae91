package jcolumn;

import javax.swing.JLabel;

import jclient.Position;

import talrenex.PositionValues;

/**
 * The cost basis of a position.
 */
public class CostBasisColumn extends SectionPositionColumn {

    public CostBasisColumn() {
        super(79, 1205, ColumnDefaults.QUANTITY);
        setAlignment(JLabel.RIGHT);
    }

    @Override
    protected double positionValue(Position position, boolean byMonth) {
        return position instanceof PositionValues ? ((PositionValues) position).getCostBasis() : Double.NaN;
    }

    @Override
    public Object getValue(Position position) {
        double value = positionValue(position, false);
        return Double.isNaN(value) || value == Double.MAX_VALUE ? null : formatValue(value);
    }
}
