package jalrorio.machingOrder;

/**
 * Reloads the rows of the matching leg dialog and shows or hides its Transmit button, on the event
 * thread.
 */
final class RefreshTask implements Runnable {
  private final MatchingLegDlg dialog;

  RefreshTask(MatchingLegDlg dialog) {
    this.dialog = dialog;
  }

  @Override
  public void run() {
    MatchingLegDlg.getLegModel(dialog).fireTableDataChanged();
    MatchingLegDlg.updateSubmitButton(dialog);
  }
}
