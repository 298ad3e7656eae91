package jalrorio;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * A selector of a combo panel: its values come from the panel's value source, its changes go to
 * the panel's proxy and its choices are checked by the panel's validator.
 */
class PanelComboSelector extends ComboSelector {

  PanelComboSelector(ComboPanel owner, String key, JLabel label, JComboBox combo, ComboSelector parent) {
    super(key, label, combo, null, parent, false, true, false, false, owner.getProxy(), owner.getValueSource(),
        owner.getValidator());
  }
}
