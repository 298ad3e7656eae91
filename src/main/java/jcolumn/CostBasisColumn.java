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
        setHeaderText(ji18n.Language.get("Cost_Basis"));
        setAlignment(JLabel.RIGHT);
    }

    @Override
    protected double positionValue(Position position, boolean byMonth) {
        return valueOf(position, PositionValues::getCostBasis);
    }

    @Override
    public Object getValue(Position position) {
        double value = positionValue(position, false);
        return Double.isNaN(value) || value == Double.MAX_VALUE ? null : formatValue(value);
    }
}
