package jalrorio;

import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * Choice box of a combo type; the user changes the type with it only while it is enabled.
 */
class TypeSelector extends JComboBox<String> {

    TypeSelector(String[] types) {
        super(types);
    }

    /** @return whether the user may change the type with the component: it is there and enabled */
    static boolean allowsChange(JComponent component) {
        return component != null && component.isEnabled();
    }
}
