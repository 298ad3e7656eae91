package veldaren.massedit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A choice in a mass edit panel that the edited row shows: the row is refreshed.
 */
class RowRefreshListener implements ActionListener {

    final MassEditPanel panel;
    final EditedRow row;

    RowRefreshListener(MassEditPanel panel, EditedRow row) {
        this.panel = panel;
        this.row = row;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        row.refresh();
    }
}
