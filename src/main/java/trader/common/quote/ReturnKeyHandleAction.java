/*
 * Sets the model's unspecified entry flag, then runs whatever action the component binds to a
 * plain Enter key, so that entry proceeds with the flag set. PendingQuoteCallback clears the flag
 * once resolution finishes.
 */
package trader.common.quote;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

class ReturnKeyHandleAction
     extends AbstractAction {
  final JComponent component;
  final QuoteTableModel model;

  ReturnKeyHandleAction(QuoteTableModel quoteTableModel, JComponent componentArg) {
    this.model = quoteTableModel;
    component = componentArg;
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    QuoteTableModel.setUnspecifiedEntry(model, true);
    ActionListener action = component.getActionForKeyStroke(
         KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
    // With no Enter binding, the flag is left set and nothing else runs.
    if (action != null) {
      action.actionPerformed(actionEvent);
    }
  }
}
