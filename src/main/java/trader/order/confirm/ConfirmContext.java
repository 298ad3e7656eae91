package trader.order.confirm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OptionQuote;

import jfix.OrderPreview;
import jfix.Scale;

/**
 * What the panels of one order confirmation share: the order being confirmed and its instrument.
 * A refresh asks every panel of the confirmation to show the order again.
 */
public class ConfirmContext {

  private final OpenOrder order;
  private final List<BaseConfirmPanel> panels = new CopyOnWriteArrayList<BaseConfirmPanel>();
  private boolean showPrices;
  private boolean columnLayout;
  private volatile OrderPreview preview;
  private volatile boolean empty;

  public ConfirmContext(final OpenOrder order) {
    this.order = order;
  }

  public OpenOrder getOrder() {
    return order;
  }

  public Instrument2 getInstrument() {
    return order == null ? null : order.getInstrument();
  }

  /** Whether the confirmation is for an order. */
  public boolean hasOrder() {
    return order != null;
  }

  /** Whether the price panels name the prices they show (the order's or the market's) in their titles. */
  public boolean isShowPrices() {
    return showPrices;
  }

  public void setShowPrices(final boolean showPrices) {
    this.showPrices = showPrices;
  }

  /** Whether the order panel shows the legs of the order side by side, in columns, rather than in rows. */
  public boolean isColumnLayout() {
    return columnLayout;
  }

  public void setColumnLayout(final boolean columnLayout) {
    this.columnLayout = columnLayout;
  }

  /** The order's what-if preview; null until the server answered. */
  public OrderPreview getPreview() {
    return preview;
  }

  /** Keeps the server's answer (null when it sent no preview) and shows it on every panel. */
  public void setPreview(final OrderPreview preview) {
    this.preview = preview;
    empty = preview == null;
    refresh();
  }

  /** Whether the confirmation still waits for the server's preview. */
  public boolean isBusy() {
    return preview == null && !empty;
  }

  /** The value of the order: its size at its limit price, times the contract's multiplier. */
  public talrenex.calc.Price getValue() {
    final Instrument2 instrument = getInstrument();
    final double price = order.getLimitPrice();
    if (!jutils.Log.isValid(price)) {
      return talrenex.calc.Price.UNAVAILABLE;
    }
    return new talrenex.calc.Price(order.getQuantity() * price * (instrument == null ? 1 : Math.max(1, instrument.getMultiplier())));
  }

  /** Whether the server answered without a preview. */
  public boolean isEmpty() {
    return empty;
  }

  /** The scale settings of the order: its component sizes and price step, 0 where it sets none. */
  public Scale getScale() {
    final int initial = order.getAttributes().getInt(norrivio.attribs.scale.ScaleInitialComponentSize.class);
    final int subsequent = order.getAttributes().getInt(norrivio.attribs.scale.ScaleSubsequentComponentSize.class);
    final double increment = order.getAttributes().getDouble(norrivio.attribs.scale.ScaleIncrement.class);
    return new Scale(jutils.Log.isValid(initial) ? initial : 0, jutils.Log.isValid(subsequent) ? subsequent : 0,
        jutils.Log.isValid(increment) ? increment : 0);
  }

  /** The current quote of the order's instrument; null without an instrument. */
  public OptionQuote getOptionQuote() {
    final Instrument2 instrument = getInstrument();
    return instrument == null ? null : instrument.getQuote();
  }

  /** Hands the panel this context and keeps it for refreshes. */
  public void add(final BaseConfirmPanel panel) {
    panels.add(panel);
    panel.init(this);
  }

  public void remove(final BaseConfirmPanel panel) {
    panels.remove(panel);
  }

  public List<BaseConfirmPanel> getPanels() {
    return panels;
  }

  public void refresh() {
    for (final BaseConfirmPanel panel : panels) {
      panel.onUpdate();
    }
  }
}
