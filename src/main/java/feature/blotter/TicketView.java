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

import talrenex.history.History;
import talrenex.history.OrderHistory;

import trader.order.TextLines;

/**
 * The order ticket of a ticket factory: the ticket's lines of text above the order's side, size,
 * type and contract. It stands in a frame of its own unless it was put in another window.
 */
public class TicketView extends JPanel implements OrderTicket {
  private final JTextArea text = new JTextArea(6, 40);
  private OpenOrder order;
  private final OrderHistory history = new OrderHistory();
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
    if (!accepts(order)) {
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

  /** The ticket takes any order. */
  @Override
  public boolean accepts(OpenOrder order) {
    return order != null;
  }

  /** Shows the ticket's order again as it stands now. */
  @Override
  public void refresh() {
    if (order != null) {
      show(order, null, TextLines.DEFAULT);
    }
  }

  /** The orders the ticket showed. */
  @Override
  public History getHistory() {
    return history;
  }

  /** Shows the lines and the order, with the side and size of the creator when one is given. */
  void show(OpenOrder order, OrderCreator creator, TextLines lines) {
    this.order = order;
    if (!history.getOrders().contains(order)) {
      java.util.List<jclient.Order> shown = new java.util.ArrayList<jclient.Order>(history.getOrders());
      shown.add(order);
      history.setOrders(shown);
    }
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
