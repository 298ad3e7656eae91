package feature.company.fundamentals.ui;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Hands the changes of the ownership newswire table to the ownership card.
 */
class TableChangeListener implements TableModelListener {

    private final OwnershipPanel panel;

    TableChangeListener(OwnershipPanel panel) {
        this.panel = panel;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        OwnershipPanel.onTableChangedFor(panel, e);
    }
}
