package jalrotor.base;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Brings the model's columns up to the view flags when the settings change, and repaints its rows.
 */
class ModelListener implements ChangeListener {

    private final AccountTableModel model;

    ModelListener(AccountTableModel model) {
        this.model = model;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        model.updateStructure();
        model.fireTableDataChanged();
    }
}
