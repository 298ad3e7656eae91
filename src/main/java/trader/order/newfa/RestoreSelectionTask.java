package trader.order.newfa;

import veldaren.ComboActionItem;

/**
 * Runs the action item chosen in the account combo, then puts the last account back as the
 * combo's selection.
 */
class RestoreSelectionTask implements Runnable {
    final SelectionListener listener;

    RestoreSelectionTask(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Object selected = FaOrderModel.getAccountCombo(listener.owner).getSelectedItem();
        FaOrderModel.getAccountCombo(listener.owner).setSelectedItem(SelectionListener.getLastSelected(listener));
        if (selected instanceof ComboActionItem) {
            ((ComboActionItem) selected).perform();
        }
    }
}
