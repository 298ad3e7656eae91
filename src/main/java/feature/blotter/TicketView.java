package feature.blotter;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import jclient.OpenOrder;
import jclient.OrderCreator;

import ji18n.Language;

import trader.order.TextLines;

/**
 * The order ticket of a ticket factory: the ticket's lines of text above the order's side, size,
 * type and contract. It stands in a frame of its own unless it was put in another window.
 */
public class TicketView extends JPanel implements OrderTicket {
  private final JTextArea text = new JTextArea(6, 40);
  private OpenOrder order;
  private JFrame frame;

  public TicketView() {
    super(new BorderLayout());
    text.setEditable(false);
    add(text, BorderLayout.CENTER);
  }

  public OpenOrder getOrder() {
    return order;
  }

  /** The frame the ticket stands in. */
  public Frame getFrame() {
    Frame owner = (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this);
    if (owner != null) {
      return owner;
    }
    frame = new JFrame(Language.get("Order_Ticket"));
    frame.getContentPane().add(this, BorderLayout.CENTER);
    frame.pack();
    return frame;
  }

  @Override
  public boolean attach(OpenOrder order) {
    if (order == null) {
      return false;
    }
    show(order, null, TextLines.DEFAULT);
    return true;
  }

  @Override
  public void clear() {
    order = null;
    text.setText("");
  }

  /** Shows the lines and the order, with the side and size of the creator when one is given. */
  void show(OpenOrder order, OrderCreator creator, TextLines lines) {
    this.order = order;
    StringBuilder sb = new StringBuilder();
    for (String line : lines.getLines()) {
      sb.append(line).append('\n');
    }
    char side = creator != null ? creator.getAction() : order.getSide();
    int size = creator != null ? creator.getQuantity() : order.getSizeValue();
    sb.append(side == OpenOrder.BUY ? "BUY " : "SELL ").append(size).append(' ')
        .append(creator != null ? creator.getOrderType() : order.getOrderType()).append(' ').append(order.getInstrument());
    text.setText(sb.toString());
  }
}
