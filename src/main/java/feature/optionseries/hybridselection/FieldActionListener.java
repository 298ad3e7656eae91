/*
 * Forwards an action from a custom-value field, such as pressing Enter in it, to the item's host
 * by calling onItemSelected with that item, so the host treats it as the chosen option.
 */
package feature.optionseries.hybridselection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FieldActionListener
                         implements
                            ActionListener {
    FieldActionListener(RadioFieldSelectionItem item) {
        super();
        this.item = item;
    }

    private final RadioFieldSelectionItem item;

    /**
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        RadioFieldSelectionItem.getOwner(item).onItemSelected(this.item);
    }

}
