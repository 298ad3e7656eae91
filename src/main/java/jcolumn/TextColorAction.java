package jcolumn;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;

/**
 * Picks the text color of the column in the style dialog.
 */
class TextColorAction extends TraderAction {

    final ColumnStyleDialog dialog;

    TextColorAction(ColumnStyleDialog dialog, String label) {
        super(label);
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ColumnStyleDialog.chooseForeground(dialog);
    }
}
