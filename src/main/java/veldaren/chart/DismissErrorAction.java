/*
 * Dismisses the owner's message by sending ColoredLabel.EMPTY, which hides the label and removes
 * the dismiss button, then puts the old text back into the hidden label so showMessage ignores the
 * same message if it is sent again.
 */
package veldaren.chart;

import java.awt.event.ActionEvent;

import cybezo.data.ColoredLabel;

import trader.action.ActionBase;
import trader.common.IconSource;

@SuppressWarnings("serial")
class DismissErrorAction extends ActionBase {
  @Override
  public void actionPerformed(final ActionEvent e) {
    String message = ChartMessagePanel.getMessageLabel(owner).getText();
    owner.showMessage(ColoredLabel.EMPTY);
    ChartMessagePanel.getMessageLabel(owner).setText(message);
  }

  DismissErrorAction(final ChartMessagePanel owner, final String label, final IconSource is) {
    super(label, is);
    this.owner = owner;
  }

  final ChartMessagePanel owner;
}
