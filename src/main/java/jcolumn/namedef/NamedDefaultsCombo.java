package jcolumn.namedef;

import javax.swing.JComboBox;

/**
 * A combo box choosing one of the named order defaults. Selecting a value the model does not
 * list (e.g. a default that was since removed) clears the selection; null clears it too.
 */
public class NamedDefaultsCombo extends JComboBox<Object> {

    private final NamedDefaultsModel defaults;

    public NamedDefaultsCombo(NamedDefaultsModel model) {
        super(model);
        this.defaults = model;
    }

    public NamedDefaultsModel getDefaultsModel() {
        return defaults;
    }

    @Override
    public void setSelectedItem(Object item) {
        if (item != null && defaults.getIndexOf(item) < 0) {
            item = null;
        }
        super.setSelectedItem(item);
    }
}
