package jcolumn;

import javax.swing.JLabel;

import jclient.Position;

import talrenex.PositionValues;

/**
 * The realized profit and loss of a position.
 */
public class RealizedPAndLColumn extends SectionPositionColumn {

    public RealizedPAndLColumn() {
        super(78, 1208, ColumnDefaults.QUANTITY);
        setHeaderText(ji18n.Language.get("Realized_PnL"));
        setAlignment(JLabel.RIGHT);
    }

    @Override
    protected double positionValue(Position position, boolean byMonth) {
        return valueOf(position, PositionValues::getRealizedPnl);
    }

    @Override
    public Object getValue(Position position) {
        double value = positionValue(position, false);
        return Double.isNaN(value) || value == Double.MAX_VALUE ? null : formatValue(value);
    }
}
