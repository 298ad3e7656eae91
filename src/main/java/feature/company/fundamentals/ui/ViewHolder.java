package feature.company.fundamentals.ui;

import jutils.Log;

/**
 * Holds the summary controller of a view and refreshes it on the event thread when asked.
 */
class ViewHolder {
  final SummaryController controller;

  ViewHolder(final SummaryController controller) {
    this.controller = controller;
  }

  void requestRefresh() {
    Log.invokeLater(new RefreshTask(this));
  }
}
