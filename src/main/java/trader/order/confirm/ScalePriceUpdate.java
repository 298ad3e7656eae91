package trader.order.confirm;

import jclient.OpenOrder;

import jmarketrules.MarketRules;

import trader.order.entry.scale.ScaleTask;

/**
 * Shows the prices of the order being confirmed in the market price panel: the lowest and the
 * highest price of its components (the scale task's), in the bid and the ask label.
 */
class ScalePriceUpdate implements Runnable {

  private final MarketPricePanel panel;
  private final ScaleTask task;

  ScalePriceUpdate(final MarketPricePanel panel, final ScaleTask task) {
    this.panel = panel;
    this.task = task;
  }

  @Override
  public void run() {
    final OpenOrder order = task.getOrder();
    final MarketRules rules = order.getMarketRules() == null ? MarketRules.DEFAULT : order.getMarketRules();
    final double lowest = task.getLowestPrice();
    final double highest = task.getHighestPrice();
    MarketPricePanel.getBidLabel(panel).setText(Double.isNaN(lowest) ? null : rules.format(lowest));
    MarketPricePanel.getAskLabel(panel).setText(Double.isNaN(highest) ? null : rules.format(highest));
  }
}
