package trader.action.rfq;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Instrument2;

import ji18n.Language;
import ji18n.messages.LocalizedMessage;

import elrelin.RfqResponses;

/**
 * Asks for quotes on a contract: Submit sends the request for quote (the answers reach the
 * dialog's form), Cancel closes it without one. The dialog is modal; once closed it is finished,
 * and accepted when the request was sent.
 */
public class RfqDialog extends JDialog {

  private final RfqManager manager;
  private final Instrument2 contract;
  private final RfqResponses form = new RfqResponses();
  private final JLabel message = new JLabel(" ");
  private boolean accepted;
  private boolean finished;

  public RfqDialog(Frame owner, RfqManager manager, Instrument2 contract) {
    super(owner, Language.get("Request_for_Quote"), true);
    this.manager = manager;
    this.contract = contract;
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    JButton submit = new JButton(Language.get("Submit"));
    JButton cancel = new JButton(Language.get("Cancel"));
    submit.addActionListener(e -> submit());
    cancel.addActionListener(e -> close(false));
    buttons.add(submit);
    buttons.add(cancel);
    getContentPane().add(new JLabel(contract.getSymbol()), BorderLayout.NORTH);
    getContentPane().add(message, BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    pack();
    setLocationRelativeTo(owner);
  }

  private void submit() {
    manager.getRfqAction().sendQuoteRequest(contract, form);
    close(true);
  }

  private void close(boolean accepted) {
    this.accepted = accepted;
    this.finished = true;
    setVisible(false);
  }

  /** The answers that the request for quote got so far. */
  public RfqResponses getForm() {
    return form;
  }

  public boolean isAccepted() {
    return accepted;
  }

  public boolean isFinished() {
    return finished;
  }

  public void showMessage(LocalizedMessage msg) {
    message.setText(msg.getText());
  }
}
