/*
 * Selects a custom-value item's radio button as soon as its text field gains focus, so typing into
 * the field also picks that option. Losing focus does nothing, and an item that is already
 * selected is left alone.
 */
package feature.optionseries.hybridselection;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FieldFocusListener
                        implements
                           FocusListener {
    FieldFocusListener(RadioFieldSelectionItem item) {
        super();
        this.item = item;
    }

    private final RadioFieldSelectionItem item;

    /**
     * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
     */
    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
     */
    @Override
    public void focusGained(FocusEvent e) {
        if (HybridSelectionItem.getFlags() != null && item.isSelected()) {
            return;
        }
        item.setSelected(true);
    }
}
