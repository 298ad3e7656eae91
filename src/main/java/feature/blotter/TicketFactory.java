package feature.blotter;

import java.awt.Color;
import java.awt.Frame;

import jclient.OpenOrder;
import jclient.OrderCreator;

import trader.order.OrderDefaults;
import trader.order.OrderOrigin;
import trader.order.TextLines;

/**
 * Makes the order tickets of a blotter: an order creator from an order, and the ticket that shows
 * the order with the creator's parameters and lines of text.
 */
public class TicketFactory {
  /** The colours of the cells of a ticket's highlighted columns. */
  public static final Color COLUMN_BACKGROUND = new Color(0xFF, 0xF8, 0xDC);
  public static final Color COLUMN_FOREGROUND = Color.BLACK;

  private final TicketView view = new TicketView();
  private TextLines textLines = TextLines.DEFAULT;

  public TicketView getView() {
    return view;
  }

  /** The lines of text of the ticket shown last. */
  public TextLines getTextLines() {
    return textLines;
  }

  /** Shows the ticket's order again as it stands now (after a filter or the order changed). */
  public void reload() {
    OpenOrder order = view.getOrder();
    if (order != null) {
      view.show(order, null, textLines);
    }
  }

  /**
   * A creator with the order's side, size, type, prices and account.
   *
   * @param defaults the defaults the creator starts from; null for manual entry
   */
  public OrderCreator createOrderCreator(OpenOrder order, OrderDefaults defaults) {
    if (order == null) {
      return null;
    }
    OrderCreator creator = new OrderCreator(defaults != null ? defaults : OrderOrigin.MANUAL);
    creator.setSide(order.getSide());
    creator.setQuantity(order.getSizeValue());
    creator.setOrderType(order.getOrderType());
    creator.setLimitPrice(order.getLimitPrice());
    creator.setAuxPrice(order.getAuxPrice());
    if (order.getAccountSpec() != null) {
      creator.setAccount(order.getAccountSpec().getAccountId());
    }
    return creator;
  }

  /**
   * Shows the order in the ticket with the creator's parameters and the lines.
   *
   * @param modal whether the ticket's frame stays on top until it is closed
   * @param activate whether the ticket's frame is brought to the front
   */
  public void showTicket(OpenOrder order, OrderCreator creator, boolean modal, boolean activate, TextLines lines) {
    textLines = lines == null ? TextLines.DEFAULT : lines;
    view.show(order, creator, textLines);
    Frame frame = view.getFrame();
    frame.setAlwaysOnTop(modal);
    frame.setVisible(true);
    if (activate) {
      frame.toFront();
    }
  }
}
