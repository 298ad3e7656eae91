package jcolumn;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;

/**
 * Restores the layout's colors in the style dialog.
 */
class DefaultColorsAction extends TraderAction {

    final ColumnStyleDialog dialog;

    DefaultColorsAction(ColumnStyleDialog dialog, String label) {
        super(label);
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ColumnStyleDialog.restoreDefaultColors(dialog);
    }
}
