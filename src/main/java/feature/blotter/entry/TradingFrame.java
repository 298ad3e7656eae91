package feature.blotter.entry;

import java.awt.Window;

import javax.swing.JFrame;

import feature.blotter.OrderTicket;

/**
 * A window that trades: it holds an order ticket that the entry's actions open orders in.
 */
public class TradingFrame extends JFrame {
  private static final long serialVersionUID = 1L;

  private OrderTicket orderTicket;

  public TradingFrame(String title, OrderTicket orderTicket) {
    super(title);
    this.orderTicket = orderTicket;
  }

  public OrderTicket getOrderTicket() {
    return orderTicket;
  }

  public void setOrderTicket(OrderTicket orderTicket) {
    this.orderTicket = orderTicket;
  }

  /**
   * Whether the window has the focus; with owned, also when one of the windows it owns (its
   * dialogs) has it.
   */
  public boolean isFocused(boolean owned) {
    if (isFocused()) {
      return true;
    }
    if (owned) {
      for (Window window : getOwnedWindows()) {
        if (window.isFocused()) {
          return true;
        }
      }
    }
    return false;
  }
}
