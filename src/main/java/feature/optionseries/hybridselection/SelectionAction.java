/*
 * Named action for the selection popup whose only effect is to dispose of the popup. The name
 * string goes to BaseAction, and no selection state is read or changed here.
 */
package feature.optionseries.hybridselection;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;

class SelectionAction
                     extends
                        BaseAction {
    SelectionAction(HybridSelectionPopup dialog,
                     String string) {
        super(string);
        this.dialog = dialog;
    }

    final HybridSelectionPopup dialog;

    /**
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        dialog.dispose();
    }
}
