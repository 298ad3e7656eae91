package jalrorio;

import jutils.Binding;
import veldaren.NumberField;

/**
 * Shows a whole-number parameter in its number field.
 */
class NumberParamBinding implements Binding<String> {

  final StrategyParamsPanel owner;
  final String name;
  final NumberField editor;

  NumberParamBinding(StrategyParamsPanel owner, String name, NumberField editor) {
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
      editor.setNumber(Integer.parseInt(value));
    }
  }

  @Override
  public String getValue() {
    return String.valueOf(editor.getNumber());
  }
}
