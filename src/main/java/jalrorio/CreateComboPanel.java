package jalrorio;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jalrotor.models.Callback;

/**
 * Defines a two-leg combo: each leg is picked in a choice box, and the pick is copied into the
 * leg's field, where it can be edited.
 */
class CreateComboPanel extends JPanel {

  private static final long serialVersionUID = 1L;

  private final JComboBox<Object> firstCombo;
  private final JComboBox<Object> secondCombo;
  private final JTextField firstField = new JTextField(12);
  private final JTextField secondField = new JTextField(12);
  private final List<ComboLeg> defaultLegs;
  private List<ComboLeg> legs;

  /**
   * @param choices what each leg's box offers
   * @param defaultLegs the legs the panel starts with and falls back to
   */
  CreateComboPanel(Object[] choices, List<ComboLeg> defaultLegs) {
    super(new GridLayout(2, 2, 4, 4));
    firstCombo = new JComboBox<Object>(choices);
    secondCombo = new JComboBox<Object>(choices);
    add(firstCombo);
    add(firstField);
    add(secondCombo);
    add(secondField);
    firstCombo.addActionListener(new ClearFirstFieldListener(this));
    secondCombo.addActionListener(new ClearSecondFieldListener(this));
    this.defaultLegs = defaultLegs;
    setLegs(defaultLegs, true);
  }

  List<ComboLeg> getLegs() {
    return legs;
  }

  List<ComboLeg> getDefaultLegs() {
    return defaultLegs;
  }

  /**
   * @param show true to show the legs' symbols in the fields
   */
  void setLegs(List<ComboLeg> newLegs, boolean show) {
    legs = newLegs == null ? null : new ArrayList<ComboLeg>(newLegs);
    if (show) {
      firstField.setText(legs != null && legs.size() > 0 ? legs.get(0).getSymbol() : "");
      secondField.setText(legs != null && legs.size() > 1 ? legs.get(1).getSymbol() : "");
    }
  }

  /**
   * @return the callback to hand to a check of the legs: it answers true only for two legs, and
   *         restores the default legs otherwise
   */
  Callback<Boolean> checkLegs(Callback<Boolean> callback) {
    return new SelectionCheckCallback(this, callback);
  }

  static JComboBox<Object> getFirstCombo(CreateComboPanel panel) {
    return panel.firstCombo;
  }

  static JComboBox<Object> getSecondCombo(CreateComboPanel panel) {
    return panel.secondCombo;
  }

  static JTextField getFirstField(CreateComboPanel panel) {
    return panel.firstField;
  }

  static JTextField getSecondField(CreateComboPanel panel) {
    return panel.secondField;
  }
}
