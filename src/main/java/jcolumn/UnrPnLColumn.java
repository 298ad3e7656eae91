package jcolumn;

import javax.swing.JLabel;

import jclient.Position;

import talrenex.PositionValues;

/**
 * The unrealized profit and loss of a position: its market value less its cost basis.
 */
public class UnrPnLColumn extends SectionPositionColumn {

    /** How the unrealized P&L is shown. */
    public enum ShowState {
        SHOW_VALUE,
        SHOW_PERCENTAGE,
        HIDE
    }

    private ShowState showState = ShowState.SHOW_VALUE;

    public UnrPnLColumn() {
        super(77, 1204, ColumnDefaults.QUANTITY);
        setHeaderText(ji18n.Language.get("Unrealized_PnL"));
        setAlignment(JLabel.RIGHT);
    }

    public ShowState getShowState() {
        return showState;
    }

    public void setShowState(ShowState state) {
        this.showState = state;
    }

    @Override
    protected double positionValue(Position position, boolean byMonth) {
        PositionValues values = valuesOf(position);
        if (values == null) {
            return Double.NaN;
        }
        double unrealized = values.getMarketValue() - values.getCostBasis();
        if (showState == ShowState.SHOW_PERCENTAGE) {
            double basis = Math.abs(values.getCostBasis());
            return basis == 0 ? Double.NaN : unrealized / basis * 100d;
        }
        return unrealized;
    }

    @Override
    public Object getValue(Position position) {
        if (showState == ShowState.HIDE) {
            return null;
        }
        double value = positionValue(position, false);
        return Double.isNaN(value) ? null : formatValue(value);
    }
}
