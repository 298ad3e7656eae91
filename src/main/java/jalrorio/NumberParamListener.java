package jalrorio;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import veldaren.NumberField;

/**
 * An edit of a whole-number editor sets its parameter.
 */
class NumberParamListener implements ChangeListener {

  final StrategyParamsPanel owner;
  final String name;
  final NumberField editor;

  NumberParamListener(StrategyParamsPanel owner, String name, NumberField editor) {
    this.owner = owner;
    this.name = name;
    this.editor = editor;
  }

  @Override
  public void stateChanged(ChangeEvent e) {
    StrategyParamsPanel.getParamMap(owner).put(name, Integer.valueOf(editor.getNumber()));
  }
}
