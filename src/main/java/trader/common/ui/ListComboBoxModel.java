package trader.common.ui;

import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * A combo box model over a list, which it reads as it is.
 */
public class ListComboBoxModel<T> extends AbstractListModel<T> implements ComboBoxModel<T> {

    private final List<T> items;
    private Object selected;

    public ListComboBoxModel(List<T> items) {
        this.items = items;
    }

    @Override
    public int getSize() {
        return items.size();
    }

    @Override
    public T getElementAt(int index) {
        return items.get(index);
    }

    @Override
    public void setSelectedItem(Object item) {
        selected = item;
        fireContentsChanged(this, -1, -1);
    }

    @Override
    public Object getSelectedItem() {
        return selected;
    }
}
