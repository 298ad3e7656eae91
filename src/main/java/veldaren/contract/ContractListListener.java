/*
 * Forwards the change-tracking model's accumulated changes to the panel's sink on each
 * contents-changed event. It then clears the tracked changes and resets the combo selection to the
 * first entry, and it ignores add and remove events.
 */
package veldaren.contract;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class ContractListListener implements ListDataListener
{
    final ContractListPanel owner;

    ContractListListener(ContractListPanel owner) { this.owner = owner; }

    @Override
    public void intervalAdded(ListDataEvent e) {}

    @Override
    public void intervalRemoved(ListDataEvent e) {}

    @Override
    public void contentsChanged(ListDataEvent e)
    {
        // When isUnchanged holds, the full item list is sent as a selection instead of deltas.
        if (owner.contractModel.isUnchanged()) {
            owner.contractSink.selectContracts(owner.contractModel.getItems());
            owner.contractModel.clearChanges();
            owner.actionHandler.setSelectedIndex(0);
            return;
        }
        // Removals reach the sink before additions.
        if (owner.contractModel.hasRemoved()) {
            owner.contractSink.removeContracts(owner.contractModel.getRemoved());
        }
        if (owner.contractModel.hasAdded()) {
            owner.contractSink.addContracts(owner.contractModel.getAdded());
        }
        owner.contractModel.clearChanges();
        owner.actionHandler.setSelectedIndex(0);
    }
}
