/*
 * Reports a click on a plain radio item to its host by calling onItemSelected with that item. The
 * host is passed in separately because RadioSelectionItem keeps no reference to it.
 */
package feature.optionseries.hybridselection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RadioActionListener
                         implements
                            ActionListener {
    RadioActionListener(RadioSelectionItem selectionItem,
                        HybridSelectionHost<?> host) {
        super();
        this.item = selectionItem;
        this.owner = host;
    }

    final HybridSelectionHost<?> owner;
    final RadioSelectionItem item;

    /**
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        owner.onItemSelected(item);
    }
}
