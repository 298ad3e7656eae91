package feature.oats.dialog;

import java.util.Collection;

import javax.swing.JComboBox;

/**
 * An editable combo of the accounts an order may be given; it is filled from the collection it
 * is built with, again on each reload.
 */
public class OrderComboBox extends JComboBox<Object> {

    private static final long serialVersionUID = 1L;

    private final Collection<?> source;

    public OrderComboBox(Collection<?> source) {
        this.source = source;
        setEditable(true);
        reloadItems();
    }

    /**
     * Refills the items from the source; the text being edited stays.
     */
    public void reloadItems() {
        Object selected = getEditor().getItem();
        removeAllItems();
        if (source != null) {
            for (Object item : source) {
                addItem(item);
            }
        }
        getEditor().setItem(selected);
    }

    /** An account can be picked only while the combo is enabled and has accounts to offer. */
    public boolean canEdit() {
        return isEnabled() && getItemCount() > 0;
    }
}
