package jalrorio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * A choice in the box becomes the parameter's chosen value.
 */
class ChoiceParamListener implements ItemListener {

  final StrategyParamsPanel owner;
  final ChoiceParam param;
  final JComboBox editor;
  final String name;

  ChoiceParamListener(StrategyParamsPanel owner, ChoiceParam param, JComboBox editor, String name) {
    this.owner = owner;
    this.param = param;
    this.editor = editor;
    this.name = name;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    if (e.getStateChange() != ItemEvent.SELECTED) {
      return;
    }
    param.setSelected(editor.getSelectedItem());
    // a new value, so that the map sees the change and tells the bindings
    StrategyParamsPanel.getParamMap(owner).put(name, new ChoiceParam(param.getChoices(), param.getSelected()));
  }
}
