package jtable.row;

import feature.selector.TristateCheckBox.State;

import jclient.Instrument2;
import jclient.Position;

/**
 * The check box selection of the rows of a portfolio view.
 */
public class PortfolioToggleSelection extends ToggleSelectionModel {
    private final ToggleRowList rows;

    public PortfolioToggleSelection(Source source, ToggleRowList rows) {
        super(source);
        this.rows = rows;
    }

    /** A selected row is toggled in the list, so that runs of selected rows are drawn joined. */
    @Override
    public void setState(Object row, State state) {
        super.setState(row, state);
        rows.setToggled(row, state == State.SELECTED);
    }

    @Override
    public void clear() {
        super.clear();
        rows.clearToggles();
    }

    /** Gives every row of the list, or every forex (cash) position row, the state. */
    @Override
    public void setAll(State state, Object table, SelectedRowType type) {
        for (Object row : rows) {
            if (type == SelectedRowType.ALL || isForexRow(row)) {
                setState(row, state);
            }
        }
    }

    private static boolean isForexRow(Object row) {
        return row instanceof Position && Instrument2.isCash(((Position) row).getInstrument());
    }
}
