package jalrorio;

import javax.swing.SpinnerNumberModel;

import veldaren.NumberField;

/**
 * Spinner steps of a whole-number parameter: each value the spinner takes is written into the
 * number field, whose edit sets the parameter.
 */
class ParamSpinnerModel extends SpinnerNumberModel {

  final StrategyParamsPanel owner;
  final NumberField editor;

  ParamSpinnerModel(StrategyParamsPanel owner, int value, int minimum, int maximum, int step, NumberField editor) {
    super(value, minimum, maximum, step);
    this.owner = owner;
    this.editor = editor;
  }

  @Override
  public void setValue(Object value) {
    super.setValue(value);
    if (editor.getNumber() != ((Number) value).intValue()) {
      editor.setNumber(((Number) value).intValue());
    }
  }
}
