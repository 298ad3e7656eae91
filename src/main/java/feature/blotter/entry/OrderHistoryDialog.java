package feature.blotter.entry;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JTextArea;

import jclient.ClientApp;

import ji18n.Language;

/**
 * Shows why an order could not be worked on: the lines of its history data above the order and
 * its state. It opens as soon as it is made.
 */
public class OrderHistoryDialog extends JDialog {
  private static final long serialVersionUID = 1L;

  private final OrderHistoryData data;

  public OrderHistoryDialog(Frame owner, OrderHistoryData data, ClientApp app) {
    super(owner != null ? owner : app.getMainFrame(), Language.get("Order_History"), false);
    this.data = data;
    JTextArea text = new JTextArea(data.getText() + "\n" + data.getOrder() + " " + data.getOrder().getState());
    text.setEditable(false);
    getContentPane().add(text, BorderLayout.CENTER);
    pack();
    setLocationRelativeTo(getOwner());
    setVisible(true);
  }

  public OrderHistoryData getData() {
    return data;
  }
}
