package jalrorio;

import javax.swing.JTextField;

import jutils.Binding;

/**
 * Shows a text parameter in its text field.
 */
class TextParamBinding implements Binding<String> {

  final StrategyParamsPanel owner;
  final String name;
  final JTextField editor;

  TextParamBinding(StrategyParamsPanel owner, String name, JTextField editor) {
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
      editor.setText(value);
    }
  }

  @Override
  public String getValue() {
    return editor.getText();
  }
}
