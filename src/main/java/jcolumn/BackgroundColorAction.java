package jcolumn;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;

/**
 * Picks the background color of the column in the style dialog.
 */
class BackgroundColorAction extends TraderAction {

    final ColumnStyleDialog dialog;

    BackgroundColorAction(ColumnStyleDialog dialog, String label) {
        super(label);
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ColumnStyleDialog.chooseBackground(dialog);
    }
}
