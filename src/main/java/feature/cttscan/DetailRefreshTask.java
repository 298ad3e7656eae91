package feature.cttscan;

/**
 * Refreshes the detail part of a CTT question row; requestRefresh runs it on the event dispatch
 * thread.
 */
class DetailRefreshTask implements Runnable
{
  final CttQuestionPanel panel;

  DetailRefreshTask(CttQuestionPanel panel) {
    this.panel = panel;
  }

  @Override
  public void run() {
    panel.refreshDetail();
  }
}
