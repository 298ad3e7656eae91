package feature.cttscan;

/**
 * Refreshes the detail part of a CTT question row; requestRefresh runs it on the event dispatch
 * thread.
 */
class Clock implements Runnable
{
  final CttQuestionPanel panel;

  Clock(CttQuestionPanel panel) {
    this.panel = panel;
  }

  @Override
  public void run() {
    panel.refreshDetail();
  }
}
