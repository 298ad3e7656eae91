package jalrorio;

import javax.swing.JComboBox;

import jutils.Binding;

/**
 * Shows a choice parameter's chosen value in its box.
 */
class ChoiceParamBinding implements Binding<String> {

  final StrategyParamsPanel owner;
  final String name;
  final JComboBox editor;

  ChoiceParamBinding(StrategyParamsPanel owner, String name, JComboBox editor) {
    this.owner = owner;
    this.name = name;
    this.editor = editor;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public void setValue(String value) {
    if (!value.equals(getValue())) {
      editor.setSelectedItem(value);
    }
  }

  @Override
  public String getValue() {
    return String.valueOf(editor.getSelectedItem());
  }
}
