/*
 * Handles item changes on the owner's account combo, doing nothing while the owner is adjusting.
 * When a ComboActionItem is selected, a RestoreSelectionTask is queued on the event thread. Any
 * other non-null selection is passed as text to the clearing model, together with the owner's
 * account spec. It is then recorded as lastSelected, which getLastSelected exposes to package
 * helpers.
 */
package trader.order.newfa;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.SwingUtilities;

import veldaren.ComboActionItem;

@SuppressWarnings("serial")
class SelectionListener implements ItemListener {
    private Object lastSelected;
    final FaOrderModel owner;

    private SelectionListener(FaOrderModel owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (owner.isAdjusting()) return;
        Object selected = FaOrderModel.getAccountCombo(owner).getSelectedItem();
        // Action items are handled later on the event thread
        if (selected instanceof ComboActionItem) {
            SwingUtilities.invokeLater(new RestoreSelectionTask(this));
            return;
        }
        if (selected == null) return;
        String item = selected.toString();
        AccountSpec spec = owner.getAccountSpec();
        // The model's current clearing is used only when settings enable clearing; otherwise
        // UNKNOWN is passed.
        Clearing action = FaOrderModel.getSettings().isClearingEnabled()
                ? FaOrderModel.getClearingModel(owner).getClearing()
                : Clearing.UNKNOWN;
        FaOrderModel.getClearingModel(owner).update(action, item, spec, null, null, false);
        // Updated only after a real account selection; action items and null selections leave it
        // unchanged.
        lastSelected = selected;
    }

    SelectionListener(FaOrderModel owner, TableChangeListener listener) {
        this(owner);
    }

    static Object getLastSelected(SelectionListener listener) {
        return listener.lastSelected;
    }
}
