package jalrorio;

import veldaren.SimpleDocumentListener;
import veldaren.spinner.DecimalSpinner;
import veldaren.spinner.JtsSpinner;

import jutils.Binding;

/**
 * Ties a decimal parameter to its spinner: typing sets the parameter, and a changed parameter is
 * shown in the spinner.
 */
class DecimalParamBinding extends SimpleDocumentListener implements Binding<String> {

  final StrategyParamsPanel owner;
  final String name;
  final DecimalSpinner editor;

  DecimalParamBinding(StrategyParamsPanel owner, String name, DecimalSpinner editor, StrategyParamsAccess access) {
    this.owner = owner;
    this.name = name;
    this.editor = editor;
  }

  /** Text that is no number leaves the parameter as it is. */
  @Override
  public void changed() {
    double value = editor.getDoubleValue();
    if (value != JtsSpinner.NO_VALUE) {
      StrategyParamsPanel.getParamMap(owner).put(name, Double.valueOf(value));
    }
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public void setValue(String value) {
    if (Double.parseDouble(value) != editor.getDoubleValue()) {
      editor.setValueText(value);
    }
  }

  @Override
  public String getValue() {
    return String.valueOf(editor.getDoubleValue());
  }
}
