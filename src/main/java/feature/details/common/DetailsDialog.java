package feature.details.common;

import feature.selector.ArFeatures;
import feature.selector.menu.ConfirmCallback;
import feature.selector.menu.ConfirmDialog;

import jclient.ClientApp;

/**
 * The dialog of the order details: it asks the user to switch on the features that the details
 * need, and shows the rows of the orders whose last update is its baseline's.
 */
public class DetailsDialog {

  /** The update sequence that the dialog's rows are compared with. */
  public static class Baseline {
    private final long limit;

    public Baseline(long limit) {
      this.limit = limit;
    }

    public long getLimit() {
      return limit;
    }
  }

  /** What the dialog shows now: its baseline, null before one is set. */
  public static class State {
    private Baseline baseline;

    public Baseline getBaseline() {
      return baseline;
    }

    public void setBaseline(Baseline baseline) {
      this.baseline = baseline;
    }
  }

  private final ClientApp host;
  private final State state = new State();
  private ConfirmDialog dialog;

  public DetailsDialog(ClientApp host) {
    this.host = host;
  }

  public ClientApp getHost() {
    return host;
  }

  /** The confirm dialog that is waiting for an answer, or null. */
  public ConfirmDialog getDialog() {
    return dialog;
  }

  /**
   * The confirm dialog waits for the answer to whether the features may be switched on: a yes
   * switches them all on and tells the dialog OK, a no cancels it.
   *
   * @return what is told the answer
   */
  public ConfirmCallback confirmFeatures(ConfirmDialog confirm, ArFeatures features) {
    dialog = confirm;
    return new DialogCallback(this, confirm, features);
  }

  static State getState(DetailsDialog dialog) {
    return dialog.state;
  }

  static void setDialog(DetailsDialog owner, ConfirmDialog dialog) {
    owner.dialog = dialog;
  }
}
