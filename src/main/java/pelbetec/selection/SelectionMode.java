package pelbetec.selection;

/**
 * How a side is selected in a roll-over pane; DEFAULT keeps what the pane selects on its own.
 */
public enum SelectionMode {
    DEFAULT
}
