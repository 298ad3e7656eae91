package feature.calendars.unified.ui.view;

/**
 * Lays the day view out again once a group has expanded or collapsed.
 */
class RelayoutTask implements Runnable
{
  final ScrollPolicyWorker worker;

  RelayoutTask(ScrollPolicyWorker worker)
  {
    this.worker = worker;
  }

  @Override
  public void run()
  {
    worker.panel.parent.revalidate();
    worker.panel.parent.repaint();
  }
}
