package feature.activitymonitor;

import feature.performance.portfolio.PerformanceMode;

import jalrotor.portfolio.SecTypeCategory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.ClientApp;

import jcolumn.sort.SortDirection;
import jcolumn.sort.SortOrder;

import talrenex.ExecTableColumnCollection.WinType;

import trader.configuration.ConfigListener;
import trader.configuration.data.ConfigFlavor;
import trader.configuration.data.TraderConfig;
import jcolumn.Layout;

/**
 * Configuration of an activity monitor's portfolio table: the security type category it shows,
 * whether its filter and grouping are on, and the sort settings (column, direction, live and
 * stable sort, group sort and sort order), kept apart for each config key, view type and
 * performance mode. Every change is told to the listeners; save writes the settings.
 */
public class ActivityMonitorConfig extends TraderConfig {

  /** The kind of view that shows the table; part of every sort settings key. */
  public enum PortfolioViewType {
    CLASSIC,
    MOSAIC,
    PARTITIONS
  }

  /** The sort settings of one view. */
  private static class ViewSort {
    int sortColumn = -1;
    boolean sortAscending = true;
    boolean liveSort;
    boolean stableSort;
    SortDirection groupSort;
    SortOrder sortOrder = SortOrder.DEFAULT;
  }

  private final List<ConfigListener> listeners = new CopyOnWriteArrayList<ConfigListener>();
  private final Map<String, ViewSort> sorts = new HashMap<String, ViewSort>();
  private SecTypeCategory secTypeCategory = SecTypeCategory.ALL;
  private boolean filterEnabled = true;
  private boolean groupingEnabled;

  public ActivityMonitorConfig() {
    super(ConfigFlavor.ACTIVITY_MONITOR, WinType.ACTIVITY_MONITOR);
  }

  public void addListener(ConfigListener listener) {
    listeners.add(listener);
  }

  public void removeListener(ConfigListener listener) {
    listeners.remove(listener);
  }

  /** Tells every listener that the configuration changed. */
  public void fireChanged() {
    for (ConfigListener listener : listeners) {
      listener.configChanged();
    }
  }

  /** Marks the configuration saved and writes the application's settings. */
  public void save() {
    setModified(false);
    ClientApp app = getApp();
    if (app != null && app.settings() != null) {
      app.settings().save();
    }
  }

  public SecTypeCategory getSecTypeCategory() {
    return secTypeCategory;
  }

  public void setSecTypeCategory(SecTypeCategory category) {
    if (secTypeCategory != category) {
      secTypeCategory = category;
      changed();
    }
  }

  public boolean isFilterEnabled() {
    return filterEnabled;
  }

  public void setFilterEnabled(boolean enabled) {
    if (filterEnabled != enabled) {
      filterEnabled = enabled;
      changed();
    }
  }

  public boolean isGroupingEnabled() {
    return groupingEnabled;
  }

  public void setGroupingEnabled(boolean enabled) {
    if (groupingEnabled != enabled) {
      groupingEnabled = enabled;
      changed();
    }
  }

  public int getSortColumn(String key, PortfolioViewType view, PerformanceMode mode) {
    return sort(key, view, mode).sortColumn;
  }

  public void setSortColumn(String key, PortfolioViewType view, PerformanceMode mode, int column) {
    sort(key, view, mode).sortColumn = column;
    setModified(true);
  }

  public boolean isSortAscending(String key, PortfolioViewType view, PerformanceMode mode) {
    return sort(key, view, mode).sortAscending;
  }

  public void setSortAscending(String key, PortfolioViewType view, PerformanceMode mode, boolean ascending) {
    sort(key, view, mode).sortAscending = ascending;
    setModified(true);
  }

  public boolean isLiveSort(String key, PortfolioViewType view, PerformanceMode mode) {
    return sort(key, view, mode).liveSort;
  }

  public void setLiveSort(String key, PortfolioViewType view, PerformanceMode mode, boolean live) {
    sort(key, view, mode).liveSort = live;
    setModified(true);
  }

  public boolean isStableSort(String key, PortfolioViewType view, PerformanceMode mode) {
    return sort(key, view, mode).stableSort;
  }

  public void setStableSort(String key, PortfolioViewType view, PerformanceMode mode, boolean stable) {
    sort(key, view, mode).stableSort = stable;
    setModified(true);
  }

  /** @return the group sort of the view, null when none was stored */
  public SortDirection getGroupSort(String key, PortfolioViewType view, PerformanceMode mode) {
    return sort(key, view, mode).groupSort;
  }

  public void setGroupSort(String key, PortfolioViewType view, PerformanceMode mode, SortDirection direction) {
    sort(key, view, mode).groupSort = direction;
    setModified(true);
  }

  /** @return the sort order of the view, SortOrder.DEFAULT when none was chosen */
  public SortOrder getSortOrder(String key, PortfolioViewType view, PerformanceMode mode) {
    return sort(key, view, mode).sortOrder;
  }

  /** Stores the order; null stands for SortOrder.DEFAULT. */
  public void setSortOrder(String key, PortfolioViewType view, PerformanceMode mode, SortOrder order) {
    sort(key, view, mode).sortOrder = order == null ? SortOrder.DEFAULT : order;
    setModified(true);
  }

  private void changed() {
    setModified(true);
    fireChanged();
  }

  private ViewSort sort(String key, PortfolioViewType view, PerformanceMode mode) {
    String id = key + '|' + view + '|' + mode;
    synchronized (sorts) {
      ViewSort sort = sorts.get(id);
      if (sort == null) {
        sort = new ViewSort();
        sorts.put(id, sort);
      }
      return sort;
    }
  }

  /** @return the layout of the monitor's tables: a new one takes the default portfolio columns */
  @Override
  public Layout getLayout() {
    Layout layout = super.getLayout();
    if (layout.getAllColumns().isEmpty()) {
      layout.getTickerColumns().copyFrom(jcolumn.LayoutConstants.DEFAULT_LAYOUT.createLayout().getTickerColumns());
    }
    return layout;
  }

  /** @return the layout of the monitor's portfolio table: the configuration's own */
  public Layout defaultLayout() {
    return getLayout();
  }

  /** @return the layout of the table shown with the portfolio table, made on first use */
  public Layout secondaryLayout() {
    Layout layout = getLayout();
    if (layout.getSecondaryLayout() == null) {
      layout.setSecondaryLayout(new Layout(getConfigName() + ".secondary")); // $NON-NLS-1$
    }
    return layout.getSecondaryLayout();
  }
}
