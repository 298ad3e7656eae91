package feature.activitymonitor.ui;

import jcolumn.sort.GroupSortModel;
import jcolumn.sort.SortOrderSupport;

import jtable.basic.TableColumnInfo;

/**
 * The sort model of the portfolio table: it starts with the live, stable and group sort that the
 * table's configuration keeps for its view and mode, whatever sort order and column it is made for.
 */
class PortfolioSortModel extends GroupSortModel {
  PortfolioSortModel(ActivityMonitorPortfolioTable table, SortOrderSupport orders, TableColumnInfo column) {
    if (table.getConfig() != null) {
      setLiveSort(table.getConfig().isLiveSort(table.getConfigKey(), table.getViewType(), table.getPerformanceMode()));
      setStableSort(table.getConfig().isStableSort(table.getConfigKey(), table.getViewType(), table.getPerformanceMode()));
      setGroupSort(table.getConfig().getGroupSort(table.getConfigKey(), table.getViewType(), table.getPerformanceMode()));
    }
  }
}
