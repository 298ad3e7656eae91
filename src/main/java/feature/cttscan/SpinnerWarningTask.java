package feature.cttscan;

import javax.swing.JOptionPane;

import jutils.DialogPresenter;

/**
 * Reports a rejected spinner value, over the spinner, on the event dispatch thread.
 */
class SpinnerWarningTask implements Runnable
{
  private final SpinnerFocusListener owner;
  private final String message;

  SpinnerWarningTask(SpinnerFocusListener owner, String message) {
    this.owner = owner;
    this.message = message;
  }

  @Override
  public void run() {
    DialogPresenter.INSTANCE.show(SpinnerFocusListener.getSpinner(owner), message, JOptionPane.WARNING_MESSAGE);
  }
}
