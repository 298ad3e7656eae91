/*
 * Action that resets the owner's table model and then makes its panel editable again.
 */
package trader.option.combo;

import java.awt.event.ActionEvent;

import trader.action.BotUiState;
import trader.common.tag.TagDescription;

class ResetComboAction extends BotUiState {

  final ComboOrderPanel owner;

  ResetComboAction(ComboOrderPanel owner, TagDescription theme) {
    super(theme);
    this.owner = owner;
  }

  @Override
  public void perform(ActionEvent e) {
    ComboOrderPanel.getTableModel(this.owner).reset();
    ComboOrderPanel.getPanel(this.owner).setEditable(true);
  }
}
