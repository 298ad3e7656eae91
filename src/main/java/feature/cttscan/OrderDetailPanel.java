package feature.cttscan;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.OpenOrder;

import jmarketrules.MarketRules;

import jutils.Log;

import trader.common.ComponentFactory;

/**
 * The detail part of a CTT question row: the quantity and price of the order the question is
 * about. It tells its row to pack the window when it needs more room than it had.
 */
@SuppressWarnings("serial")
class OrderDetailPanel extends JPanel
{
  private final OpenOrder order;
  private final CttQuestionPanel owner;
  private final JLabel quantityLabel = new JLabel();
  private final JLabel priceLabel = new JLabel();
  private final ResizeHandler resizeHandler = new ResizeHandler(this);
  private final State state;
  /** The size last seen by the resize handler; it packs the window when the panel outgrows it. */
  private Dimension size = new Dimension();

  OrderDetailPanel(OpenOrder order, CttQuestionPanel owner) {
    this.order = order;
    this.owner = owner;
    this.state = new State(order);
  }

  /** Lays out the labels and starts following the panel's size. */
  public void prepare() {
    removeAll();
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    add(quantityLabel);
    add(ComponentFactory.createGap());
    add(priceLabel);
    addComponentListener(resizeHandler);
    refresh();
  }

  /** Shows the order's current quantity and price. */
  public void refresh() {
    quantityLabel.setText(formatQuantity(this, order.getSize()));
    priceLabel.setText(formatValue(this, order.getPrice()));
    revalidate();
  }

  /** Stops following the panel's size; the row is going away. */
  public void release() {
    removeComponentListener(resizeHandler);
  }

  static State stateOf(OrderDetailPanel leg) {
    return leg.state;
  }

  static OpenOrder getOrder(OrderDetailPanel leg) {
    return leg.order;
  }

  static CttQuestionPanel getOwner(OrderDetailPanel leg) {
    return leg.owner;
  }

  static Dimension getSize(OrderDetailPanel leg) {
    return leg.size;
  }

  static void setSize(OrderDetailPanel leg, Dimension size) {
    leg.size = size;
  }

  static String formatQuantity(OrderDetailPanel leg, int quantity) {
    return Log.formatSize(quantity);
  }

  /** The leg whose order's market rules check a value. */
  static OrderDetailPanel contextOf(OrderDetailPanel leg) {
    return leg;
  }

  /** The market rules of the order's instrument. */
  MarketRules getRules() {
    return order.getMarketRules();
  }

  /** The price as the order's market rules show it. */
  static String formatValue(OrderDetailPanel leg, double value) {
    return leg.order.getMarketRules().format(value);
  }

  /**
   * What the leg holds of its question: the quote order, and the quantity taken from it when the
   * leg was made or last reset; the quote's own size may move on after that.
   */
  static final class State
  {
    private final OpenOrder quote;
    private int quantity;

    State(OpenOrder quote) {
      this.quote = quote;
      reset();
    }

    OpenOrder getQuote() {
      return quote;
    }

    int getQuantity() {
      return quantity;
    }

    /** Takes the quote's current size again, dropping the quantity held before. */
    void reset() {
      quantity = quote.getSize();
    }
  }
}
