package feature.cttscan;

/**
 * Brings a CTT question row up to date after its instrument's record changed: the detail part and,
 * for an answerable question (the only kind that has them), the info and tooltip labels.
 */
class RowUpdateTask implements Runnable
{
  final CttQuestionPanel panel;

  RowUpdateTask(CttQuestionPanel panel) {
    this.panel = panel;
  }

  @Override
  public void run() {
    panel.refreshDetail();
    if (CttQuestionPanel.getTooltipLabelOf(panel) != null) {
      CttQuestionPanel.refreshInfoFor(panel);
    }
  }
}
