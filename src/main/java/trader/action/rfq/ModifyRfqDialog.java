package trader.action.rfq;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.MessageCenter;
import jclient.OpenOrder;

import jfix.OrderModifyRequest;

import ji18n.Language;

/**
 * Changes the size or the limit price of the order of a contract's request for quote and sends the
 * change to the server. Values that are not numbers, or a change that cannot be sent, are reported
 * through the message center.
 */
public class ModifyRfqDialog extends JDialog {

  private final Instrument2 contract;
  private final MessageCenter messages;
  private final JTextField size = new JTextField(8);
  private final JTextField price = new JTextField(8);

  public ModifyRfqDialog(RfqPanel manager, Instrument2 contract, MessageCenter messages) {
    super(manager.getOwnerFrame(), Language.get("Modify_RFQ"), true);
    this.contract = contract;
    this.messages = messages;
    OpenOrder order = contract.getRfqOrder();
    size.setText(Integer.toString(order.getSizeValue()));
    if (order.getLimitPrice() != Double.MAX_VALUE) {
      price.setText(Double.toString(order.getLimitPrice()));
    }
    JPanel fields = new JPanel(new GridLayout(2, 2, 4, 4));
    fields.add(new JLabel(Language.get("Size")));
    fields.add(size);
    fields.add(new JLabel(Language.get("Price")));
    fields.add(price);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    JButton ok = new JButton(Language.get("OK"));
    JButton cancel = new JButton(Language.get("Cancel"));
    ok.addActionListener(e -> apply());
    cancel.addActionListener(e -> dispose());
    buttons.add(ok);
    buttons.add(cancel);
    getContentPane().add(fields, BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    pack();
    setLocationRelativeTo(getOwner());
  }

  /** Takes the typed size and price into the order and sends the change; false when it was not sent. */
  boolean apply() {
    OpenOrder order = contract.getRfqOrder();
    int newSize;
    double newPrice;
    try {
      newSize = Integer.parseInt(size.getText().trim());
      String text = price.getText().trim();
      newPrice = text.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(text);
    }
    catch (NumberFormatException e) {
      messages.showMessage("Invalid_RFQ_size_or_price");
      return false;
    }
    int oldSize = order.getSizeValue();
    double oldPrice = order.getLimitPrice();
    order.setSize(newSize);
    order.setLimitPrice(newPrice);
    if (!ClientApp.getInstance().sendRequest(new OrderModifyRequest(order))) {
      order.setSize(oldSize);
      order.setLimitPrice(oldPrice);
      messages.showMessage("RFQ_modify_not_sent");
      return false;
    }
    dispose();
    return true;
  }
}
