package feature.cttscan;

import javax.swing.JOptionPane;

import jutils.DialogPresenter;

/** Warns that a CTT quantity panel rejected the quantity typed. */
class CommandWarning implements Runnable
{
  final QuantitySpinner panel;
  private final String message;

  CommandWarning(QuantitySpinner panel, String message) {
    this.panel = panel;
    this.message = message;
  }

  @Override
  public void run() {
    DialogPresenter.INSTANCE.show(panel, message, JOptionPane.WARNING_MESSAGE);
  }
}
