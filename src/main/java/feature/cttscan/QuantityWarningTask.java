package feature.cttscan;

import javax.swing.JOptionPane;

import jutils.DialogPresenter;

/** Warns that a CTT quantity panel rejected the quantity typed. */
class QuantityWarningTask implements Runnable
{
  final QuantitySpinner panel;
  private final String message;

  QuantityWarningTask(QuantitySpinner panel, String message) {
    this.panel = panel;
    this.message = message;
  }

  @Override
  public void run() {
    DialogPresenter.INSTANCE.show(panel, message, JOptionPane.WARNING_MESSAGE);
  }
}
