/*
 * Moves keyboard focus into an item's number field when that item's radio button fires an action,
 * so choosing the custom option puts the caret straight into the field. The field is looked up on
 * each event, not kept.
 */
package feature.optionseries.hybridselection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FieldFocusRequestListener
                               implements
                                  ActionListener {
    FieldFocusRequestListener(RadioFieldSelectionItem item) {
        super();
        this.item = item;
    }

    private final RadioFieldSelectionItem item;

    /**
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        if (HybridSelectionItem.getFlags() != null && RadioFieldSelectionItem.getField(item) == null) {
            return;
        }
        RadioFieldSelectionItem.getField(item).requestFocus();
    }
}
