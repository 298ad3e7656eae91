package trader.common.ui;

import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * A combo box of strings that shows the given number of rows and may let the user type a value
 * of his own.
 */
public class StringCombo extends JComboBox<String> {

    public StringCombo(List<String> items, int rows, boolean editable) {
        super(new DefaultComboBoxModel<>(items.toArray(new String[0])));
        setMaximumRowCount(rows);
        setEditable(editable);
    }

    /** Replaces the items of the list, keeping the typed or chosen text. */
    public void setItems(List<String> items) {
        String text = getEnteredText();
        setModel(new DefaultComboBoxModel<>(items.toArray(new String[0])));
        setSelectedItem(text);
    }

    /** The text typed in the editor when the combo is editable, else the chosen item. */
    public String getEnteredText() {
        Object item = isEditable() ? getEditor().getItem() : getSelectedItem();
        return item == null ? null : item.toString();
    }
}
