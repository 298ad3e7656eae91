package jcolumn;

import javax.swing.JComponent;

import feature.ui.BindingMode;
import feature.ui.UiBinding;
import feature.ui.UiState;

/**
 * Binds a column's cell component to the UI state kept on the column, so every binding made
 * for the same column shares one state.
 */
public class ColumnUiBinding extends UiBinding {

    private final UiState state;

    public ColumnUiBinding(JComponent component, BindingMode mode, JComponent[] components, UiState state) {
        super(component, mode, components);
        this.state = state;
    }

    public UiState getState() {
        return state;
    }
}
