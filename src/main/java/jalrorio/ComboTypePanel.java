package jalrorio;

import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * Panel choosing the type of a combo: type 1 or 2, as the type box picks it (its second entry is
 * type 2), unless the fixed type selector takes the choice.
 */
class ComboTypePanel extends JPanel {

    final TypeSelector typeCombo;
    final TypeSelector typeSelector;
    private int type = 1;

    ComboTypePanel(String[] types, TypeSelector typeSelector) {
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        this.typeCombo = new TypeSelector(types);
        this.typeSelector = typeSelector;
        typeCombo.addActionListener(new ComboTypeToggleListener(this, typeSelector));
        add(typeCombo);
    }

    int getType() {
        return type;
    }

    void setType(int type) {
        this.type = type;
    }
}
