package feature.cttscan;

import java.text.NumberFormat;

/**
 * The spinner of a CTT quantity panel: its editor's document takes only the quantities that the
 * panel allows.
 */
@SuppressWarnings("serial")
class AllowedQuantitySpinner extends veldaren.spinner.QuantitySpinner
{
  final QuantitySpinner quantitySpinner;

  AllowedQuantitySpinner(QuantitySpinner quantitySpinner, OrderDetailPanel leg) {
    this.quantitySpinner = quantitySpinner;
    super();
    getEditorField().setDocument(new QuantityFormatter(this, NumberFormat.getIntegerInstance(), false));
  }
}
