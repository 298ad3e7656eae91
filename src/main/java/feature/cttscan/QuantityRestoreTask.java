package feature.cttscan;

/** Shows the last accepted quantity of a CTT quantity panel again, after a rejected entry. */
class QuantityRestoreTask implements Runnable
{
  final QuantitySpinner panel;

  QuantityRestoreTask(QuantitySpinner panel) {
    this.panel = panel;
  }

  @Override
  public void run() {
    panel.setText(OrderDetailPanel.formatQuantity(panel.owner, QuantitySpinner.getValueOf(panel)));
  }
}
