package feature.cttscan;

/** Shows the last accepted quantity of a CTT quantity panel again, after a rejected entry. */
class ContractListener implements Runnable
{
  final QuantitySpinner panel;

  ContractListener(QuantitySpinner panel) {
    this.panel = panel;
  }

  @Override
  public void run() {
    panel.setText(Leg.formatQuantity(panel.owner, QuantitySpinner.getValueOf(panel)));
  }
}
