package jalrorio.machingOrder;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

/**
 * The Transmit button of the matching leg dialog: sends the open leg orders.
 */
final class TransmitAction extends AbstractAction {
  private static final long serialVersionUID = 1L;
  private final MatchingLegDlg dialog;

  TransmitAction(MatchingLegDlg dialog, String label) {
    super(label);
    this.dialog = dialog;
  }

  JButton createButton() {
    return new JButton(this);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    MatchingLegDlg.submit(dialog);
  }
}
