package feature.blotter.entry;

import jclient.OpenOrder;

import trader.order.TextLines;

/**
 * An order and the lines that tell what happened to it.
 */
public class OrderHistoryData {
  private final OpenOrder order;
  private final TextLines text;

  public OrderHistoryData(OpenOrder order, TextLines text) {
    this.order = order;
    this.text = text;
  }

  public OpenOrder getOrder() {
    return order;
  }

  public TextLines getText() {
    return text;
  }
}
