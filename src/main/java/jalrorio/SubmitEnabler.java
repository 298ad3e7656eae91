package jalrorio;

/**
 * Enables the rapid entry's submit button once its combo has an instrument; run on the EDT.
 */
class SubmitEnabler implements Runnable {

  private final RapidOrderPanel panel;

  SubmitEnabler(RapidOrderPanel panel) {
    this.panel = panel;
  }

  @Override
  public void run() {
    RapidOrderPanel.getSubmitButton(panel).setEnabled(true);
  }
}
