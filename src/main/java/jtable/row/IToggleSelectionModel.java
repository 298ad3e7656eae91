package jtable.row;

import feature.selector.TristateCheckBox.State;

/**
 * The check box selection of the rows of a table: each row is selected or not, and one row is
 * the anchor that range selections start from.
 */
public interface IToggleSelectionModel {
    /** Which rows a selection of all rows takes in. */
    enum SelectedRowType {
        ALL,
        FOREX_ROW
    }

    void setState(Object row, State state);

    /** Gives every row of the type in the table the state. */
    void setAll(State state, Object table, SelectedRowType type);

    void setAnchor(Object row);

    boolean hasSelection();

    void clear();
}
