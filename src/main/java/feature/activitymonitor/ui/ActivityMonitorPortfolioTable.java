/*
 * Maintains the activity monitor's portfolio table model: accepted portfolio records become
 * position rows, which may sit under group rows chosen by the current sort order. Portfolio
 * changes reach processEvent through the static handleEvent accessor and only set flags.
 * applyPendingRefresh, reached through flushPendingRefresh, turns those flags into a scheduled
 * rebuild, a live-sort refresh or a single data-changed event. Sort column, direction, order,
 * live/stable flags and group sort are read from and written back to ActivityMonitorConfig under
 * the key, view type and performance mode, so each mode keeps its own settings. The constructor
 * registers listeners and destroy removes them, and the package-private static methods let helper
 * classes reach private state.
 */
package feature.activitymonitor.ui;

import feature.activitymonitor.ActivityMonitorConfig;
import feature.activitymonitor.ActivityMonitorHost;
import feature.activitymonitor.ActivityMonitorTabHost;
import feature.combo.position.TradeEngine;
import feature.partitions.ui.ActivityMonitorPartitions;
import feature.performance.portfolio.PerformanceContractRenderer;
import feature.performance.portfolio.PerformanceMode;
import feature.selector.TristateCheckBox.State;

import jalrotor.PortfolioCashPosition;
import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;
import jalrotor.portfolio.SecTypeCategory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.AbstractBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ChangeListener;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Position;
import jclient.CustomTable;
import jclient.PositionModel;
import jclient.PositionRowNode;
import jclient.Row;
import jclient.page.grouping.GroupingChecks;
import jclient.page.grouping.GroupingHost;
import jclient.page.grouping.GroupingModel;
import jclient.page.grouping.ITotalRowFactory.RowGroupOption;
import jclient.page.grouping.RowGrouping;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.PositionColumn;
import jcolumn.SortOrderUtil;
import jcolumn.sort.GroupSortModel;
import jcolumn.sort.PositionComparator;
import jcolumn.sort.SortIndicators;
import jcolumn.sort.SortModel;
import jcolumn.sort.SortOrder;
import jcolumn.sort.SortOrderSupport;
import jcolumn.sort.SortableColumn;

import talrenex.AccountTradingSummary;

import jfix.OrderFormatter;

import pelbetec.selection.Context;

import belvalio.event.SettingListener;

import jtable.basic.RowCollection;
import jtable.basic.TableColumnInfo;
import jtable.rowitem.TableRow;
import jtable.layout.LayoutType;
import jtable.row.GroupIdentity;
import jtable.row.GroupKey;
import jtable.row.IToggleSelectionModel.SelectedRowType;
import jtable.row.PortfolioToggleSelection;
import jtable.row.ToggleRowList;
import jtable.row.ToggleSelectionModel;

import veldaren.border.SideBorder;

import jutils.Colors;
import jutils.Log;
import jutils.thread.RefreshTimer;
import jutils.thread.Timers;
import jutils.thread.UpdateQueue;

import portfolio.ContractKey;
import portfolio.OrderFilter;
import portfolio.PageRequest;
import portfolio.PortfolioChange;
import portfolio.PortfolioChangeEvent.EventType;
import portfolio.PortfolioEntry;
import portfolio.PortfolioListener;
import portfolio.PortfolioManager;
import portfolio.PortfolioRecord;
import portfolio.asset.AssetRowType;
import portfolio.asset.CashAssetRow;
import portfolio.asset.PositionAssetRow;

import trader.cm.ClientConfig;
import trader.common.ComponentFactory;
import trader.common.data.AccountDataListener;
import trader.configuration.SessionListener;
import trader.configuration.ConfigListener;
import trader.tab.Tabable;

import twslaunch.jutils.thread.ActivityTimer;
import twslaunch.trader.common.AccountSearchListener;

/**
 * Mosaic view of the portfolio.
 */
public class ActivityMonitorPortfolioTable extends PositionModel
    implements PortfolioListener, SortOrderSupport, GroupingHost {

  public static final boolean DEFAULT_ENABLED = true;
  /**
   * Delay given to ActivityTimer in onRowsLoaded before RefreshRowsTask runs; used only when a
   * full selection is pending and the sort is on column 15 or live.
   */
  public static final int REFRESH_DELAY_MS = 1000;
  /**
   * Border width for top-level rows in selection mode; getInset reserves space with its own
   * literal 2s, so the two values must stay in step.
   */
  private static final int BORDER_WIDTH = 2;

  /**
   * Each of these handlers wraps this table; registerListeners attaches them and
   * unregisterListeners detaches them.
   */
  private final ChangeListener settingsListener = new ThemeListener(this);
  private final ConfigListener configListener = new ConfigChangeHandler(this);
  private final SessionListener sessionListener = new SessionChangeHandler(this);
  /**
   * Null unless the extended portfolio feature is enabled; both registration and removal check the
   * same feature before touching it.
   */
  private final SettingListener settingEventListener;

  /**
   * Reached only through the static getLastUpdateTime and setLastUpdateTime accessors; volatile
   * makes a write from one thread visible to readers on another.
   */
  private volatile long lastUpdateTime = 0L;
  /**
   * Buffers portfolio changes for UpdateHandler; destroy shuts the queue down.
   */
  private final UpdateQueue<PortfolioChange> updateQueue =
      new UpdateQueue<>(50, new UpdateHandler(this));

  private final ActivityMonitorHost host;
  private final ActivityMonitorConfig config;
  private final ChangeListener portfolioListener;
  /**
   * Triggered after single unsorted placements, single-row group dissolves, live-sort flushes and
   * activation; it drives RowsRefreshCallback.
   */
  private final RefreshTimer refreshTimer;
  /**
   * Triggered only when group placement sets the update flag in placePosition; it drives
   * BulkRefreshCallback.
   */
  private final RefreshTimer bulkRefreshTimer;
  /**
   * schedule(false) is the normal rebuild request, while schedule(true) is used after a reset and
   * on a page request.
   */
  private final RebuildScheduler rebuildScheduler;
  private final AccountDataListener positionListener;

  /**
   * Set by processEvent for each change that touches rows, and cleared by applyPendingRefresh,
   * which fires one data-changed event for the whole batch.
   */
  private boolean dataDirty;
  /**
   * While set, processEvent drops every event, the reset itself included, until
   * applyPendingRefresh clears it and schedules a full rebuild.
   */
  private boolean resetPending;
  private String filterText;
  /**
   * Set when addPosition hides a record because of the security type category; each rebuild resets
   * it.
   */
  private boolean hasFilteredRows;
  private final List<ModelListener> modelListeners;
  /**
   * Read by onRowsLoaded to decide whether a delayed row refresh is scheduled.
   */
  private boolean pendingAllSelection;
  /**
   * Keeps repeated portfolio-update events from scheduling more than one rebuild; doRebuild clears
   * it.
   */
  private boolean rebuildPending;

  /**
   * Set and read through the static accessors; destroy releases it when present.
   */
  private AccountSearchListener refreshTask;

  /**
   * Holds the last seen value of the theme's currency-rows setting; doRebuild consumes it with
   * getAndSet(false) to reselect forex rows once.
   */
  private AtomicBoolean lastConfigFlag = new AtomicBoolean(false);

  /** set when all rows were selected */
  private AtomicBoolean selectAllFlag = new AtomicBoolean(false);

  /**
   * Part of every config lookup, so changing it switches to a separate set of sort settings.
   */
  private PerformanceMode performanceMode = PerformanceMode.NONE;

  /**
   * Created lazily by getGroupingModel; destroy releases it and sets it back to null.
   */
  private volatile GroupingModel groupingModel = null;
  /**
   * At most one deferred refresh; a later queueAction replaces an earlier one, and onRowsLoaded
   * runs it once.
   */
  private Runnable pendingAction;
  private AccountFilter accountFilter = AccountFilter.DEFAULT;

  @Override
  public boolean isActivityMonitorModel() {
    return true;
  }

  @Override
  public Context getContext() {
    return Context.ACTIVITY_MONITOR_PORTFOLIO;
  }

  @Override
  public PositionRows getRowModel() {
    // The cast relies on the row collection from createRowCollection being a PositionRows.
    return (PositionRows) super.getRowModel();
  }

  @Override
  protected RowCollection createRowCollection() {
    // ToggleRowList supplies isToggled and isNextToggled for the selection-mode borders, and the
    // constructor wires a toggle selection only when the row model is this type.
    return new ToggleRowList();
  }

  protected boolean isFilterEnabled() {
    return getConfig().isFilterEnabled();
  }

  @Override
  public boolean isGroupingEnabled() {
    return getConfig().isGroupingEnabled();
  }

  @Override
  public boolean isActive() {
    // The host is null for the classic view, so there only the base class decides.
    return super.isActive() ||
          (host != null && host.isActive());
  }

  @Override
  public boolean usesClassicColumns() {
    return false;
  }

  @Override
  public boolean canReorderRows() {
    return false;
  }

  @Override
  public boolean canEditRows() {
    return false;
  }

  @Override
  public boolean canDeleteRows() {
    return false;
  }

  @Override
  public boolean canExpandRows() {
    return false;
  }

  @Override
  public boolean acceptsOrder(OpenOrder openOrder) {
    return false;
  }

  @Override
  protected boolean isEditable() {
    return false;
  }

  public String getFilterText() {
    return filterText;
  }

  public SecTypeCategory getSecTypeCategory() {
    return getConfig().getSecTypeCategory();
  }

  public boolean hasFilteredRows() {
    return hasFilteredRows;
  }

  @Override
  public SortOrder getSortOrder() {
    // Looked up by config key, view type and performance mode, so the same table can report
    // different orders per mode.
    return getConfig().getSortOrder( getConfigKey(), getViewType(), performanceMode);
  }

  public boolean isAutoRebuild() {
    return true;
  }

  /**
   * The portfolio's positions show in a PortfolioPositionsTable.
   */
  @Override
  public CustomTable createTable() {
    CustomTable table = new PortfolioPositionsTable(this);
    // Binds the new table to this model before it is handed out.
    attachTable(table);
    return table;
  }

  public PerformanceMode getPerformanceMode() {
    return performanceMode;
  }

  public boolean isHighlightEnabled() {
    return true;
  }

  @Override
  public boolean acceptsSortOrder(SortOrder sortOrder) {
    return true;
  }

  @Override
  public boolean isPerformanceView() {
    return getPerformanceMode().isActive();
  }

  @Override
  public boolean isSortable() {
    return true;
  }

  public boolean selectsAllByDefault() {
    return false;
  }

  public ActivityMonitorConfig getConfig() {
    return config;
  }

  public void setFilterText(String filterText) {
    this.filterText = filterText;
  }

  private static ClientConfig getCurrentAccountManager() {
    return app().getClientConfig();
  }

  private static AccountSpec getCurrentAccountSpec() {
    return getCurrentAccountManager().getAccountSpec();
  }

  /**
   * The constructor schedules its first rebuild only when this is true, that is when the
   * connection is up.
   */
  private static boolean isCurrentFlag() {
    return app().connection().isConnected();
  }

  public ActivityMonitorPortfolioTable(ActivityMonitorHost host) {
    // The layout comes from the same per-host config that the other constructor stores.
    this(ActivityMonitorConfigs.forHost(host).getLayout(), host);
  }

  protected ActivityMonitorPortfolioTable(Layout layout, ActivityMonitorHost host) {
    super(layout, LayoutType.DEFAULT, false);
    portfolioListener = new PortfolioUpdateListener(this);

    this.refreshTimer = Timers.create( 100, new RowsRefreshCallback(this));
    this.bulkRefreshTimer = Timers.create( 1000, new BulkRefreshCallback(this));

    rebuildScheduler = new RebuildScheduler( this, null);
    positionListener = new PortfolioTableListener(this);
    modelListeners = Collections.synchronizedList( new ArrayList<ModelListener>() );

    this.host = host;
    this.config = ActivityMonitorConfigs.forHost( this.host);
    // Table options are marked persistent before listeners or sort settings are applied.
    getTableOptions().setPersistent( true);

    this.settingEventListener = app().features().isExtendedPortfolioEnabled()
        ? new SettingEventHandler(this)
        : null;

    // Toggle selection is only installed when the row collection is a ToggleRowList; otherwise
    // none is set here.
    if (getRowModel() instanceof ToggleRowList) {
      setToggleSelection(new PortfolioToggleSelection(
          ToggleSelectionModel.Source.PERFORMANCE_PORTFOLIO, (ToggleRowList) getRowModel()));
    }
    // Listeners are registered before sort settings are read, so config changes from here on reach
    // configListener.
    registerListeners();

    ActivityMonitorConfig config = getConfig();
    // setSortColumn may turn -1 into column 15 and force descending, and both setters write their
    // values back to the config under the current mode.
    setSortColumn( config.getSortColumn( getConfigKey(), getViewType(), performanceMode));
    setSortAscending( config.isSortAscending( getConfigKey(), getViewType(), performanceMode));
    // a specific security type category can not use the default sort order
    if (config.getSecTypeCategory() != SecTypeCategory.ALL && getSortOrder() == SortOrder.DEFAULT) {
      // Example: with category set to options and sort order DEFAULT, the stored order becomes
      // CONTRACT for this key, view type and mode.
      config.setSortOrder( getConfigKey(), getViewType(), performanceMode, OrderFilter.CONTRACT);
    }
    // isAutoRebuild is public and overridable; here it always returns true, so the connection
    // state decides.
    if (isCurrentFlag() && isAutoRebuild()) {
      rebuildScheduler.schedule(false);
    }
  }

  public ActivityMonitorConfig.PortfolioViewType getViewType() {
    // Example: a null host gives CLASSIC, a host with an ActivityMonitorPartitions subclass gives
    // PARTITIONS, and any other hosted table gives MOSAIC.
    return host == null
        ? ActivityMonitorConfig.PortfolioViewType.CLASSIC
        : this instanceof ActivityMonitorPartitions
            ? ActivityMonitorConfig.PortfolioViewType.PARTITIONS
            : ActivityMonitorConfig.PortfolioViewType.MOSAIC;
  }

  @Override
  public int getHostId() {
    // Without a host the id comes from the window registry entry for this model.
    return host != null
        ? host.getId()
        : app()
          .windows().idOf( this);
  }

  private void runPendingAction() {
    // The field is cleared before running, so an action that queues a new one is not wiped out
    // afterwards.
    Runnable r = pendingAction;
    pendingAction = null;
    if (r != null) {
      r.run();
    }
  }

  public void queueAction( boolean saveColumns) {
    // Any earlier pending refresh is replaced, not chained.
    pendingAction = new PendingRefreshTask(this, saveColumns);
  }

  public void setPerformanceMode(PerformanceMode p) {
    setPerformanceMode(p, true, true);
  }

  public void setPerformanceMode(PerformanceMode p,  boolean saveColumns, boolean valuesChanged) {
    // Setting the current mode again does nothing, so no sort settings are reloaded and no task is
    // posted.
    if (p == performanceMode) {
      return;
    }

    performanceMode = p;
    if (performanceMode == PerformanceMode.SELECTION) {
      // Clearing the flag makes the next rebuild in selection mode select every row.
      selectAllFlag.set(false);
    }

    final ActivityMonitorConfig config = getConfig();
    // Sort column and direction are reloaded for the new mode; both setters also write the values
    // back under that mode.
    setSortColumn(config.getSortColumn( getConfigKey(), getViewType(), performanceMode));
    setSortAscending( config.isSortAscending( getConfigKey(), getViewType(), performanceMode));

    if (valuesChanged) {
      // The mode-change task runs later and only when values changed; saveColumns is passed
      // through to it.
      Log.runLater(new ModeChangeTask(this, saveColumns));
    }
  }

  public void setSecTypeCategory(SecTypeCategory category) {
    ActivityMonitorConfig config = getConfig();
    // An unchanged category returns without saving.
    if (config.getSecTypeCategory() == category) {
      return;
    }
    config.setSecTypeCategory( category);
    // A specific category cannot keep the DEFAULT order, so CONTRACT is stored for the current
    // mode before the config is saved.
    if (config.getSecTypeCategory() != SecTypeCategory.ALL
        && config.getSortOrder( getConfigKey(), getViewType(), performanceMode) == SortOrder.DEFAULT) {
      config.setSortOrder( getConfigKey(), getViewType(), performanceMode, OrderFilter.CONTRACT);
    }
    config.save();
  }

  @Override
  protected boolean useCustomBackground(Component renderer, Position pos, int row, int col, boolean isSelected) {
    // In selection mode with any order but NONE, the base background is skipped and
    // customizeRenderer sets the colour itself.
    if (PerformanceMode.SELECTION == performanceMode
        && OrderFilter.NONE != getSortOrder()) {
      return false;
    }

    if (getTable() instanceof PortfolioPositionsTable && isHighlightEnabled()) {
      if (pos != null && pos.getRowKind() == 15) {
        return false;
      }
      // The colours are compared by reference, so only the theme's own highlight colour objects
      // match.
      if (app().ui().theme().getHighlightColor() == renderer.getBackground()) {
        return false;
      }
      if (app().ui().theme().getAltHighlightColor() == renderer.getBackground()) {
        return false;
      }
    }
    return super.useCustomBackground( renderer, pos, row, col, isSelected);
  }

  @Override
  public void customizeRenderer(JTable table, Component rendererComp, Position pos,
                Column col, int row,int column, boolean isSelected, boolean caller) {

    // The background is taken before the base renderer runs so a change made by it can be
    // detected.
    Color defaultColor = rendererComp.getBackground();

    super.customizeRenderer( table, rendererComp, pos, col,
        row, column, isSelected, caller);

    if (PerformanceMode.SELECTION == performanceMode
        && OrderFilter.NONE != getSortOrder()) {

      Color currentBg = rendererComp.getBackground();
      PositionRows model = getRowModel();
      boolean isTopLevel = !PerformanceContractRenderer.hasParent(this, pos);

      // Only a background the base renderer left unchanged, or one set to black, is replaced; any
      // other colour it chose is kept.
      boolean v = Log.equal(defaultColor, currentBg)
          || Log.equal(Color.black, currentBg);

      if (v) {
        if (isTopLevel) {
          rendererComp.setBackground( Colors.PARENT_BACKGROUND);
        } else {
          rendererComp.setBackground( Color.black);
        }
      }

      if (isTopLevel) {
        // rows that continue the selection of the next row get no bottom edge
        boolean joined = (model instanceof ToggleRowList)
              && ((ToggleRowList) model).isToggled(pos)
              && !((ToggleRowList) model).isNextToggled(pos);

        AbstractBorder b = new SideBorder(
            table.getBackground(),
            BORDER_WIDTH,
            false,
            false,
            true,
            !joined);

        JComponent c = (JComponent)rendererComp;

        // keep any border set by the renderer
        if ( c.getBorder() != null) {
          // CompoundBorder puts its first argument outside, so the side border wraps the
          // renderer's own border.
          b = new CompoundBorder( b, ((JComponent) rendererComp).getBorder());
        }

        c.setBorder(b);

        // Total rows in every column except id 99 get an emphasized font, and italic fonts go
        // through emphasizeItalic so they stay italic.
        if (pos.isTotalRow()
            && col.getId() != 99) {

          Font f = rendererComp.getFont();

          if (f.isItalic()) {
            f = ComponentFactory.emphasizeItalic(f);

          } else {
            f = ComponentFactory.emphasize(f);
          }
          rendererComp.setFont( f);
        }
        // Returning here means top-level totals keep their colour; only child total rows reach the
        // foreground change below.
        return;
      }

      if (pos.isTotalRow() && col.getId() != 99) {
        rendererComp.setForeground( Colors.TOTAL_FOREGROUND);
      }
    }
  }

  @Override
  public int getInset(TableRow row) {
    // The base inset is kept and only selection mode with an order other than NONE adds space.
    // Example: a top-level untoggled row gets 4 more, a top-level toggled row followed by an
    // untoggled one gets 2, and a child in the same joined state gets 0.
    int offset = row.getInset();
    if (PerformanceMode.SELECTION == performanceMode
        && OrderFilter.NONE != getSortOrder()) {

      // The cast assumes every row in this model is a Position.
      Position pos = (Position)row;
      PositionRows model = getRowModel();
      boolean isTopLevel = !PerformanceContractRenderer.hasParent(this, pos);

      boolean joined = (model instanceof ToggleRowList)
            && ((ToggleRowList) model).isToggled(pos)
            && !((ToggleRowList) model).isNextToggled(pos);

      // leave room for the borders drawn by the renderer
      if (isTopLevel) {
        offset += 2;
      }

      if (!joined) {
        offset += 2;
      }
    }
    return offset;
  }

  @Override
  public void destroy() {
    // The base model is destroyed first; then listeners, the update queue, any refresh task and
    // the grouping model are released.
    super.destroy();

    unregisterListeners();
    updateQueue.destroy();
    if (refreshTask != null) {
      refreshTask.destroy();
    }
    if (groupingModel != null) {
      groupingModel.destroy();
      // A later getGroupingModel call builds a fresh grouping model.
      groupingModel = null;
    }
  }

  public Tabable getActivityMonitorTab() {
    // Only a tab host has a tab; every other host, and a null host, gives null.
    return (host instanceof ActivityMonitorTabHost)
        ? ((ActivityMonitorTabHost)host).getTab()
        : null;

  }

  private void processEvent(PortfolioChange event) {
    if ( isDestroyed()) {
      return;
    }
    EventType type = event.getType();
    // A reset marks a full rebuild as pending and discards the dirty flag and select-all state,
    // since every row will be rebuilt.
    if (EventType.s_RESET == type) {
      resetPending = true;
      rebuildPending = true;
      dataDirty = false;
      selectAllFlag.set(false);
    }

    if ( resetPending) {
      return;
    }

    // Every event that reaches this point is reported to the change tracker before handling; each
    // handled branch reports afterChange on its record.
    getChangeTracker().beforeChange( type, event.getRecord());

    // When a rebuild is already pending, a portfolio update falls through to the last branch and
    // is handled as a plain data change if it has one.
    if ( EventType.s_PORTFOLIO_UPDATE == type && !rebuildPending) {
      rebuildPending = true;
      rebuildScheduler.schedule(false);

    } else if ( EventType.s_ADD == type) {
      addPosition( event.getRecord(), false);
      getChangeTracker().afterChange( type, event.getRecord());
      notifyModelListeners();
      dataDirty = true;

    } else if ( EventType.s_MODIFY == type) {
      AssetRowType assetType = getAssetRowType();
      // Side-aware asset rows or a required regrouping send the record through addPosition, which
      // can move the row between groups; otherwise only data is refreshed.
      if ((assetType != null && assetType.sideAware()) || event.requiresRegrouping()) {
        addPosition( event.getRecord(), false);
        getChangeTracker().afterChange( type, event.getRecord());
        notifyModelListeners();
        dataDirty = true;
      } else if ( event.hasDataChange()) {
        // onRecordChanged does nothing in this class; subclasses can override it.
        onRecordChanged( event.getRecord());
        getChangeTracker().afterChange( type, event.getRecord());
        dataDirty = true;
      }

    } else if ( EventType.s_REMOVE == type) {
      removePosition( event.getRecord());
      getChangeTracker().afterChange( type, event.getRecord());
      dataDirty = true;

    } else if ( event.hasDataChange()) {
      onRecordChanged( event.getRecord());
      getChangeTracker().afterChange( type, event.getRecord());
      dataDirty = true;
    }
  }

  private void applyPendingRefresh( ) {
    if ( isDestroyed()) {
      return;
    }
    // A reset is turned into a full rebuild here, on the flush and not in processEvent. Without a
    // reset, a live sort only triggers the row refresh timer.
    if ( resetPending) {
      resetPending = false;
      rebuildScheduler.schedule( true);

    } else if ( getSortModel() != null) {
      if (getSortModel().isLiveSort()) {
        refreshTimer.trigger();
      }
    }

    // Example: thirty modify events between two flushes produce a single fireTableDataChanged.
    if ( dataDirty) {
      dataDirty = false;
      fireTableDataChanged();
    }
  }

  private void setRebuildFlag(boolean saveColumns) {
    // Rows are reloaded at once, and the filter refresh runs on the UI executor only when
    // filtering is enabled.
    loadRows();
    if (isFilterEnabled()) {
      app().ui().executor().execute( new FilterRefreshTask( this));
    }
  }

  private void updateCashRow(PortfolioCashPosition cash, boolean fireChange) {
    if (cash == null) {
      return;
    }
    // the base currency gets no row of its own
    if (Log.equal( "BASE", cash.getCurrency())) {
      return;
    }
    // Cash rows are added or removed only while filtering is enabled.
    if (!isFilterEnabled()) {
      return;
    }
    Position row = getRowModel().find( cash.getCurrency());
    // A currency row is shown when it has a balance or when grouping is on. Example: a zero
    // balance with grouping off removes an existing row, and any balance adds a missing one.
    boolean show = cash.hasBalance() || isGroupingEnabled();

    if (row == null && show) {
      CashAssetRow cashRow = new CashAssetRow( this, new ContractKey( cash.getCurrency()), getCurrentAccountSpec(),
          AssetRowType.CONTRACT_ROW, cash.getCurrency());
      getRowModel().put( (Position) cashRow);
      if (fireChange) {
        fireTableDataChanged();
      }
      return;
    }

    if (row != null && !show) {
      getRowModel().remove( row);
      if (fireChange) {
        fireTableDataChanged();
      }
    }
  }

  public void refreshRows() {
    refreshTimer.trigger();
  }

  @Override
  protected boolean acceptsEvent(PortfolioChange event) {
    // The UI executor decides by the event's key whether this model handles it.
    return app().
        ui().executor().accepts( event.getKey() );
  }

  @Override
  public void setSortColumn(int sortCol) {
    // Example: -1 with column 15 among the sorted columns becomes 15 sorted descending, and 15 is
    // what gets stored; otherwise -1 is stored as is.
    if ( sortCol == -1 && getColumnModel() != null) {
      if ( getColumnModel().getSortedColumns().contains(15)) {
        sortCol = 15;
        setSortAscending(false);
      }
      super.setSortColumn( sortCol);
    } else {
      super.setSortColumn( sortCol);
    }
    getConfig().setSortColumn( getConfigKey(), getViewType(), performanceMode, sortCol);
  }

  @Override
  public void setSortAscending(boolean sortOrder) {
    super.setSortAscending( sortOrder);

    // Direction is stored at once; live and stable flags are stored only when a sort model exists.
    getConfig().setSortAscending( getConfigKey(), getViewType(), performanceMode, sortOrder);
    if (getSortModel() != null) {
      getConfig().setLiveSort( getConfigKey(), getViewType(), performanceMode, getSortModel().isLiveSort());
      getConfig().setStableSort( getConfigKey(), getViewType(), performanceMode, getSortModel().isStableSort());
    }
  }

  private void registerListeners() {

    // Both the IB and AWAY portfolios feed the same listener.
    PortfolioType.IB.portfolio().addPortfolioListener(portfolioListener);
    PortfolioType.AWAY.portfolio().addPortfolioListener(portfolioListener);

    app().
    ui().theme().addChangeListener( settingsListener);
    getConfig().addListener( configListener);

    app().ui().addSessionListener( sessionListener);

    // Account and position listeners are added for standalone use or when the session has
    // accounts; removal happens whatever the case.
    if ( app().isStandalone()) {
      app().accountManager().addAccountListener( positionListener);
      app().accountManager().addPositionListener( positionListener);

    } else if ( app().session().hasAccounts()){
      app().accountManager().addAccountListener( positionListener);
      app().accountManager().addPositionListener( positionListener);
    }

    // The trade-engine and setting listeners are only removed if the feature check gives the same
    // answer at destroy time as at registration.
    if ( app().
          features().isExtendedPortfolioEnabled()) {
      tradeEngine().addListener( portfolioListener);
      app().
        ui().settingRegistry().addListener( settingEventListener);
    }
  }

  private void unregisterListeners() {

    PortfolioType.IB.portfolio().removePortfolioListener(portfolioListener);
    PortfolioType.AWAY.portfolio().removePortfolioListener(portfolioListener);

    app().
    ui().theme().removeChangeListener( settingsListener);
    getConfig().removeListener( configListener);

    app().
        ui().removeSessionListener( sessionListener);

    app().accountManager().removeAccountListener( positionListener);
    app().accountManager().removePositionListener( positionListener);

    if ( app().
          features().isExtendedPortfolioEnabled()) {

      tradeEngine().removeListener( portfolioListener);
      app().
        ui().settingRegistry().removeListener( settingEventListener);
    }
  }

  public void onConfigChanged() {
    // The flag is updated only when the currency-rows setting changed, but a rebuild is scheduled
    // on every config change.
    boolean rebuild = (lastConfigFlag.get() != app().
        ui().theme().isCurrencyRowsShown());

    if ( rebuild) {
      lastConfigFlag.set( app().
          ui().theme().isCurrencyRowsShown());
    }
    rebuildScheduler.schedule(false);
  }

  public void rebuild(boolean saveColumns) {
    // A plain rebuild always allows the selection to be reset.
    doRebuild(saveColumns, false);
  }

  private void doRebuild(boolean saveColumns, boolean avoidSelectionChange) {
    if ( isDestroyed()) { return; }
    // While hidden, the rebuild is deferred as a pending action that onRowsLoaded runs later.
    if ( !isShowing() ) {

      queueAction( saveColumns);

    } else {
      Log.debug( "rebuild mosaic portfolio: resort=%s partitionSelectionChange=%s",
          new Object[] {saveColumns, avoidSelectionChange});
      // In selection mode, unless a selection change is to be avoided, every row is set to not
      // selected before the rows are replaced.
      boolean clearSelections = performanceMode == PerformanceMode.SELECTION
          && !avoidSelectionChange;

      // rows are about to change, so the selection is cleared
      if (clearSelections) {
        if ( selectAllFlag.get()) {
          getToggleSelection().clear();
        }
        getToggleSelection().setAll( State.NOT_SELECTED, this, SelectedRowType.ALL);
      }

      // Clearing this lets the next portfolio update schedule a rebuild again.
      rebuildPending = false;
      clearRows();
      hasFilteredRows = false;
      app().
        ui().executor().execute( new RebuildTask( this));

      // When a trading summary exists for the account, RefreshCompletion is hooked to it and the
      // table is refreshed at once; rows are loaded either way.
      if ( app().
            accountManager().isSummaryAvailable()) {
        AccountTradingSummary calc = app().
            tradingSummaries().get( getCurrentAccountSpec());

        if (calc != null) {
          calc.whenDone( new RefreshCompletion(this));
          pendingAllSelection = ( !isShowing());
          refreshRows();
          fireTableDataChanged();
          notifyModelListeners();
        }
        setRebuildFlag( saveColumns);

      } else {
        setRebuildFlag( saveColumns);
      }

      if (performanceMode == PerformanceMode.SELECTION) {
        // When avoiding a selection change, every row is selected and the anchor set to the first
        // row, then the method returns.
        if (avoidSelectionChange) {
          selectAllFlag.set(true);
          getToggleSelection().setAll(State.SELECTED, this, SelectedRowType.ALL);
          getToggleSelection().setAnchor( getRowModel().first());
          fireTableDataChanged();
          return;

        } else if ( !selectAllFlag.get() || selectsAllByDefault()) {
          selectAllFlag.set(true);
          getToggleSelection().setAll(State.SELECTED, this, SelectedRowType.ALL);
          fireTableDataChanged();
          return;
        }

        if ( getToggleSelection().hasSelection()) {
          getToggleSelection().setAnchor( getRowModel().first());
          // A pending currency-rows change adds the forex rows to the existing selection once, and
          // the flag is cleared at the same time.
          if (lastConfigFlag.getAndSet( false)) {
            getToggleSelection().setAll( State.SELECTED, this, SelectedRowType.FOREX_ROW);
          }
        }
      }
      fireTableDataChanged();
    }
  }

  @Override
  public void clearRows() {
    // The base rows, the row model and the totals are all cleared, so totals cannot outlive the
    // rows they summed.
    super.clearRows();
    getRowModel().clear();
    resetTotals();
  }

  void setAccountFilter(AccountFilter accountFilter) {
    // Setting an equal filter does nothing; a different one triggers a refresh posted for later.
    if (Log.equal( this.accountFilter, accountFilter)) {
      return;
    }
    this.accountFilter = accountFilter;
    Log.runLater( new AccountFilterRefreshTask( this));
  }

  private AccountSpec getAccountSpecForMode() {
    // Only an active performance mode uses the filter's account. Example: mode NONE gives DEFAULT
    // even with a filter set.
    if (accountFilter == null) {
      return AccountSpec.DEFAULT;
    }
    PerformanceMode mode = getPerformanceMode();
    if (mode == null) {
      return AccountSpec.DEFAULT;
    }
    if (mode.isActive()) {
      return accountFilter.getAccountSpec();
    }
    return AccountSpec.DEFAULT;
  }

  protected boolean accepts(PortfolioRecord pPosition) {
    AccountSpec account = getAccountSpecForMode();
    // A multi account accepts only aggregated records, while a single account accepts only records
    // that belong to it; inactive records are always rejected.
    boolean accept =  pPosition.isActive()
                      && (AccountSpec.isMulti( account)
                          ? PortfolioManager.isAggregated(pPosition)
                          : PortfolioManager.belongsTo(pPosition, account));

    if ( accept) {
      // With grouping on, records hidden by the trade engine's filter are rejected, but closed
      // records are kept; with grouping off, only open records pass.
      if ( isGroupingEnabled() && PortfolioManager.isHiddenBy(pPosition, tradeEngine().getFilter())) {
        accept = false;
      }
      if ( accept) {
        accept = pPosition.isOpen()
              || isGroupingEnabled();
      }
    }
    return accept;
  }

  /**
   * @param record  to find position for
   * @return position asset row for specified record or null
   */
  protected Position findRow(PortfolioEntry record) {
    // Rows are keyed by CONTRACT_ROW identity, the same key newPositionRow uses, so a record finds
    // the row made for it.
    return getRowModel()
        .find( getContractKey( record, record.getAccountSpec(), record.getContract()));
  }

  private Position findAssetRow(PositionRows pos,
      PortfolioEntry record, AccountSpec account, Instrument2 contract) {
    // The group key comes from the current asset row type; when the sort order is not an
    // OrderFilter there is no type and null is returned.
    return   Log.isNull( getAssetRowType())
           ? null
           : pos.find( getAssetRowType()
               .getIdentity( this, record, account, contract));
  }

  /**
   * @param rec to get key for
   * @param account for position
   * @param contract that position instantiates
   */
  protected String getContractKey( PortfolioEntry rec, AccountSpec account, Instrument2 contract) {
    return AssetRowType.CONTRACT_ROW
        .getIdentity( this, rec, account, contract);
  }

  /**
   * @return the index at which the row was inserted
   */
  private int insertSorted(PositionRows pList, Position pPosition) {

    // Callers must ensure a sort model exists; a null comparator puts the new row at index 0.
    Comparator pComparator = getSortModel().getComparator();

    int idx = 0;

    if ( pComparator != null) {
      idx = pList.size();
      // The row goes before the first existing row that compares greater, so equal rows keep
      // arrival order. Example: results -1, 0, 1 for rows a, b, c put it at index 2, before c.
      for (int i = 0; i < pList.size(); i++) {

        Position pos = pList.get( i);
        int c = pComparator.compare( pos, pPosition);

        if (c > 0) {
          idx = i;
          break;
        }
      }
    }

    pList.insert( idx, pPosition);
    return idx;
  }

  private boolean insertIntoGroup(PositionRows pList, Row row,  Position pPosition) {
    // The cast assumes the sort model is a GroupSortModel whenever rows go into groups.
    PositionComparator pComparator = ((GroupSortModel) getSortModel()).getPositionComparator();

    boolean p_no_exit = false;
    int idx = 0;

    if ( pComparator != null) {
      idx = row.getChildren().size();
      for (int i = 0; i < row.getChildren().size(); i++) {

        Position pos = row.getChildren().get( i);

        // Only ranked children take part in finding the index.
        if (pos.isRanked()) {
          int c = pComparator.compare( pos, pPosition);

          // A result of -2 counts as equal for placement and is reported through the return value,
          // which makes the caller set the bulk-refresh flag.
          if (c == -2) {
            p_no_exit = true;
            c = 0;
          }

          if (c > 0) {
            idx = i;
            break;
          }
        }
      }
    }

    pList.addToGroup( row, pPosition, idx);
    return p_no_exit;
  }

  protected void addPosition(PortfolioRecord request, boolean saveColumns) {
    // A combo contract that is not a known combo is only logged and still goes through the checks
    // below.
    if ( request.getContract() != null
        && !Instrument2.isKnownCombo( request.getContract())
        && request.getContract().isCombo()) {
      Log.warn( "Adding combo position for " + request.getContract().getDescription() + " " + request.getContract());
    }

    AccountSpec account = request.getAccountSpec();
    Position pos;

    // Records without an account or rejected by accepts never get a row.
    if (account == null || !accepts(request)) {
      return;
    }

    Instrument2 contract = request
        .getContract();

    if (contract == null) {
      Log.error( "Error: Positon %s has null ec", request);
      return;

    } else if ( !Instrument2.matchesFilter( contract, filterText)) {
      return;
    }

    SecTypeCategory category = getSecTypeCategory();
    if (category != SecTypeCategory.ALL
        && app().features().isSecTypeGroupingEnabled()) {

      // A record outside the chosen category is hidden and hasFilteredRows is set so the view can
      // tell rows were filtered out.
      if ( !category.
          match( request
              .getContract().getSecType())) {
        hasFilteredRows = true;
        return;
      }
    }

    pos = findRow( (PortfolioEntry) request);

    if (pos == null) {
      // An expired contract never gets a new row, though an existing row for it is still handled
      // below.
      if (request.getContract().isExpired()) {
        return;
      }
      pos = createPosition( getRowModel(), account, request, request.getContract(),
              saveColumns);

      if (pos == null) {
        return;
      }

      // Each new row is registered in the contract position index.
      app().contracts().positionIndex().register( request.getContract(), pos);

      // In selection mode a new row is selected when all rows are selected and this is not a
      // saveColumns pass, or when selectsAllByDefault holds.
      if ( performanceMode == PerformanceMode.SELECTION
         && ( (selectAllFlag.get() && !saveColumns)
             || selectsAllByDefault())) {

        getToggleSelection().setState( pos, State.SELECTED);
      }
      return;

    } else if ( saveColumns) {
      return;
    }

    AssetRowType assetType = getAssetRowType();

    // An existing row is moved only when its side changed and the asset row type is side aware.
    if (request.hasSideChanged( pos.getSide()) && (assetType != null) && assetType.sideAware()) {

      Row row = (Row) findAssetRow( getRowModel(), request, account, request
          .getContract());
      Position parent = null;

      if ( row != null) {
        // Nothing moves if the row already sits under the group that was found for the record, or
        // if it has no node.
        if ( pos.getNode() == null
            || row.getNode() == pos.getNode().getParent()) {
          return;
        }
      }

      if (   pos.getNode() != null
          && pos.getNode().getParent() != null
          && pos.getNode().getParent().getRow() != null) {

        parent = pos.getNode().getParent().getRow();
      }

      // Children go before the row itself, and then the old parent is refreshed, or removed once
      // empty.
      if (pos instanceof PositionRowNode) {
        removeChildren( (PositionRowNode) pos);
      }

      getRowModel().remove( pos);

      if ( (parent instanceof Row)) {
        if (((Row) parent).getChildren().size() != 0) {
          refreshGroup( parent);

        } else {
          getRowModel().remove( parent);
        }
      }

      // The row is rebuilt and placed again, which puts it under the group for its new side.
      createPosition( getRowModel(), account, request, request
          .getContract(), saveColumns);
      Log.info( "Moving position row for " + pos.getContract().getSymbol()
          + " to another group");
    }
  }

  /**
   * @param rootList list of root nodes
   * @param account under which position must be created
   * @param request where data for position is maintained
   * @param contract   that identifies the position
   * @param saveColumns passed on to the created row
   * @return the created position
   */
  public Position createPosition(PositionRows rootList, AccountSpec account, PortfolioRecord<?> request, Instrument2 contract, boolean saveColumns) {
    // The row gets its formatter before placement, so it is complete when inserted.
    Position pos = createPositionRow( account, request, contract, saveColumns);

    placePosition( rootList, account, request, contract, saveColumns, pos);
    return pos;
  }

  /**
   * Places a created position into its group or into the root list.
   */
  public void placePosition(
      PositionRows rootList, AccountSpec account, PortfolioRecord<?> request, Instrument2 contract, boolean saveColumns, Position pos) {
    // update and grouped act as out values filled by findOrCreateGroup and attachPosition.
    boolean isSorted = GroupingChecks.isSorted( this);
    AtomicBoolean update = new AtomicBoolean();
    AtomicReference<Collection<Position>> grouped = new AtomicReference<Collection<Position>>( Collections.<Position>emptyList());
    Row group = isGroupingActive()
         ? findOrCreateGroup( rootList, account, request, contract, pos, update, grouped, false)
         : null;

    attachPosition( rootList, saveColumns, pos, isSorted, update, group,
             grouped.get());

    // An unsorted, non-saveColumns placement triggers the quick refresh and returns before the
    // bulk check.
    if (!saveColumns && !isSorted) {
      refreshTimer.trigger();
      return;
    }
    if (update.get()) {
      this.bulkRefreshTimer.trigger();
    }
  }

  public boolean isGroupingActive() {
    // Grouping needs the feature, a sort order other than DEFAULT, and a grouping from that order,
    // which only OrderFilter orders have.
    return app().features().isSecTypeGroupingEnabled()
        &&   (getSortOrder() != SortOrder.DEFAULT
              && getGrouping() != null);
  }

  public Row findOrCreateGroup(
        PositionRows rootList,
        AccountSpec account,
        PortfolioRecord<?> request,
        Instrument2 contract,
        Position pos,
        AtomicBoolean update,
        AtomicReference<Collection<Position>> grouped,
        boolean isSingleRow) {
    // An existing group for the record is returned as it is.
    Row group = (Row) findAssetRow( rootList, request, account, contract);

    if (group == null) {
      GroupKey groupOption = getGrouping().getGroupKey( this, contract, account);

      // For a non-default key, root rows already sharing that key are collected; for the default
      // key the list stays empty.
      if (!Log.same( groupOption, GroupKey.DEFAULT)) {
        grouped.set( rootList.findGrouped( groupOption));
      }
      // A group is made when the caller asks for it, when the key is default, or when another row
      // already shares the key. Example: the first row for a key stays at the root, and the second
      // creates the group, which then takes in the first.
      isSingleRow = isSingleRow
                     || Log.same( groupOption, GroupKey.DEFAULT)
                     || grouped.get().size() > 0;
      if (isSingleRow) {
        group = createGroup( rootList, account, contract, pos, update, group);
      }
    }
    return group;
  }

  private Row createGroup(PositionRows rootList, AccountSpec account,
      Instrument2 contract, Position pos, AtomicBoolean update, Row group) {
    // The group parameter is overwritten; its incoming value is not used.
    GroupIdentity rowIdentity = getGrouping().getIdentity( pos, contract);

    group = getGrouping()
        .createGroupRow( this, rowIdentity, pos, contract, account);
    group.setIdentity( rowIdentity);

    // New groups always go to the top of the root list.
    rootList.insert( 0, group);

    // A spacer row follows the group when allowed; otherwise the update flag is set, which leads
    // to a bulk refresh.
    if ( isSingleRowGroupingAllowed()) {
      rootList.insert( 1, new SpacerRow( rowIdentity, null));
    } else {
      update.set( true);
    }

    rootList.showGroup( group, true);
    return group;
  }

  private Position createPositionRow(AccountSpec account,
      PortfolioRecord<?> request, Instrument2 contract, boolean saveColumns) {
    Position pos = newPositionRow( request, account, contract, saveColumns);
    createFormatter( request, pos);
    return pos;
  }

  private Position attachPosition(PositionRows rootList,
      boolean saveColumns, Position pos, boolean isSorted,
      AtomicBoolean update, Row group, Collection<Position> grouped) {
    if (group != null) {

      // Unsorted or saveColumns placement puts the row first in the group; sorted placement looks
      // for its spot.
      if (saveColumns || !isSorted) {
        rootList.addToGroup( group, pos, 0);

      } else if ( insertIntoGroup( rootList, group, pos)) {
        update.set( true);
      }

      // When exactly one root row shared the key, it is moved into the new group next to this one.
      if (grouped.size() == 1) {
        moveIntoGroup( rootList, saveColumns, isSorted, group, grouped);
      }
      refreshGroup( group);
      return pos;
    }

    // Ungrouped rows are inserted in sort order only when sorted, not a saveColumns pass and a
    // sort model exists; otherwise put decides.
    if ( !saveColumns && isSorted && getSortModel() != null) {
      insertSorted( rootList, pos);

    } else {
      rootList.put( pos);
    }
    return pos;
  }

  protected void moveIntoGroup(PositionRows rootList, boolean saveColumns,
        boolean isSorted, Row group, Collection<Position> grouped) {
    for (Position row: grouped) {
      // Each row is removed from the root and a new copy is added to the group, so the group never
      // holds the old row object.
      rootList.remove( row);
      if (isSorted) {
        insertIntoGroup( rootList, group, copyRow( row, saveColumns));

      } else {
        rootList.addToGroup( group, copyRow( row, saveColumns), 0);
      }
    }
  }

  /**
   * @return true if a spacer row follows each group
   */
  protected boolean isSingleRowGroupingAllowed() {
    // Example: a performance view never allows spacer rows; otherwise they are allowed unless the
    // grouping lists NO_SPACE_ROWS_AFTER_GROUPS.
    return   !getPerformanceMode().isActive()
           && (   Log.isNull( getGrouping())
               || !getGrouping().getOptions().contains( RowGroupOption.NO_SPACE_ROWS_AFTER_GROUPS));
  }

  public static OrderFormatter createFormatter( PortfolioRecord<?> request, Position pos) {
    OrderFormatter svc = PositionColumn
        .formatterFor( pos);

    // The formatter chosen for the row is stored on the record as well and returned.
    request.setFormatter( svc);
    return svc;
  }

  @Override
  public void setSortOrder(SortOrder type) {
    final ActivityMonitorConfig config = getConfig();

    // RESET stores DEFAULT and saves without a rebuild; any other new order is stored and a
    // rebuild scheduled, and the same order does nothing.
    if (type == SortOrder.RESET) {
      config.setSortOrder( getConfigKey(), getViewType(), performanceMode, SortOrder.DEFAULT);
      config.save();

    } else if (getSortOrder() != type) {
      config.setSortOrder( getConfigKey(), getViewType(), performanceMode, type);
      rebuildScheduler.schedule( false);
    }
  }

  @Override
  public void sortOrderChanged() {
    // Under the DEFAULT order there is no grouping, so no rebuild is scheduled.
    if ( getSortOrder() != SortOrder.DEFAULT) {
      rebuildScheduler.schedule( false);
    }
  }

  @Override
  public RowGrouping getGrouping() {
    SortOrder current = getSortOrder();
    // Only OrderFilter orders carry a grouping or an asset row type; any other order gives null,
    // which turns grouping off.
    return (current instanceof OrderFilter)
        ? ((OrderFilter) current).getGrouping()
        : null;
  }

  private AssetRowType getAssetRowType() {
    SortOrder current = getSortOrder();
    return (current instanceof OrderFilter)
        ? ((OrderFilter) current).getAssetRowType()
        : null;
  }

  @Override
  protected void updateNode(Object node) {
    if (node != null) {
      // Group rows recompute their totals first; then the row is put back into the model, and
      // whatever put returns is updated in turn until it returns null.
      if (node instanceof Row) {
        ((Row) node).updateTotals();
      }
      super.updateNode(node);

      updateNode( (Object) getRowModel().put( (Position) node));
    }
  }

  protected Position newPositionRow(PortfolioRecord record,
                       AccountSpec account,
                       Instrument2 contract,
                       boolean saveColumns) {
    // Every row is created as a contract row under the key findRow looks up.
    return new PositionAssetRow( this, record,
        account, AssetRowType.CONTRACT_ROW,
              getContractKey(record, account, contract));
  }

  protected Position copyRow(Position item, boolean saveColumns) {
    // Only PositionAssetRow items can be copied; anything else gives null.
    if ( !(item instanceof PositionAssetRow)) {
      return null;
    }
    final PositionAssetRow row = (PositionAssetRow) item;

    return newPositionRow((PortfolioRecord) row.getRecord(), row.getAccountSpec(),
        item.getContract(), saveColumns);
  }

  protected void removePosition(PortfolioRecord record) {
    // The group is looked up before any removal, while the record's row still exists.
    Row group = (Row) findAssetRow( getRowModel(), record, record.getAccountSpec(), record.getContract());

    Position row = findRow( (PortfolioEntry) record);
    boolean singleRowGroup;

    if (row != null) {
      // The row is removed only when the record is no longer accepted. Example: a closed record
      // stays when grouping is on and is removed when it is off.
      singleRowGroup = accepts( record);
      if (!singleRowGroup) {
        getRowModel().remove( row);
      }
      singleRowGroup = Log.isNull( getGrouping());

    } else {
      singleRowGroup = Log.isNull( getGrouping());
    }

    if ( singleRowGroup) {
      return;
    }

    // a group left with a single row is dissolved
    if ( getGrouping().getOptions().contains( RowGroupOption.NO_GROUP_FOR_SINGLE_ROW)) {
      if (group == null) {
        return;

      } else if (group.getChildren().size() == 1) {
        row  = group.getChildren().get( 0);
        getRowModel().remove( row);
        getRowModel().remove( group);
        row = copyRow(row, false);

        getRowModel().put( row);
        refreshTimer.trigger();
      }
    }
  }

  protected void onRecordChanged(PortfolioRecord request) { }

  @Override
  public void onRowsChanged(RowCollection row) {
    super.onRowsChanged( row);
    SortModel order = getSortModel();
    if (order instanceof GroupSortModel) {
      // After rows change, the current group sort is stored under this key, view type and mode.
      getConfig().setGroupSort( getConfigKey(), getViewType(), performanceMode, ((GroupSortModel)order).getGroupSort());
    }
  }

  @Override
  protected void updateSortIndicator(boolean updateColumn) {
    // With no sort column, or a non-sortable one, no indicator is shown.
    if ( getSortColumn() == -1) {
      return;
    }
    Column column = getColumnModel().getColumnById( getSortColumn());
    if ( !(column instanceof SortableColumn)) {
      return;
    }
    if ( column.getId() == getSortColumn()) {
      ActivityMonitorConfig config = getConfig();
      SortModel order = getSortModel();
      // The group sort is restored from config before the indicator is drawn, so a grouped sort
      // shows the stored state.
      if (order instanceof GroupSortModel) {
        ((GroupSortModel)order).setGroupSort( config.getGroupSort( getConfigKey(), getViewType(), performanceMode));
      }
      SortIndicators.applySort( (SortableColumn) column, getSortState(), updateColumn, !isReverseSort(), false,
          config.isLiveSort( getConfigKey(), getViewType(), performanceMode),
          config.isStableSort( getConfigKey(), getViewType(), performanceMode),
          config.getSortOrder( getConfigKey(), getViewType(), performanceMode));
    }
  }

  public void resetSortIndicator() {
    if ( getSortColumn() == -1) {
      return;
    }
    Column column = getColumnModel().getColumnById( getSortColumn());
    if ( !(column instanceof SortableColumn)) {
      return;
    }
    if ( column.getId() == getSortColumn()) {
      // Only the basic indicator is drawn; the live, stable and order settings are not applied
      // here.
      SortIndicators.showSort( getSortState(), (SortableColumn) column, !isReverseSort(), true);
    }
  }

  public void applySortOrder(SortOrderUtil util) {
    if ( app().
          features().isSecTypeGroupingEnabled()) {
      // The sort order is shown only when security type grouping is enabled.
      util.showSortOrder( getSortOrder());
    }
  }

  @Override
  public void suspend() {
  }

  @Override
  public void onPortfolioRequest(PageRequest request, boolean useUI) {
    // A page request always asks for a full rebuild.
    rebuildScheduler.schedule( true);
  }

  public void addModelListener(ModelListener listener) {
    modelListeners.add( listener);
  }

  public void removeModelListener(ModelListener listener) {
    modelListeners.remove( listener);
  }

  public void notifyModelListeners() {
    // Listeners are called on the caller's thread in the order they were added.
    for (ModelListener listener: modelListeners) {
      listener.onModelChanged();
    }
  }

  public void updateAllRows() {
    // With an empty model the range passed is 0 to -1.
    fireTableRowsUpdated( 0, getRowModel().size() - 1);
  }

  @Override
  public void onRowsLoaded() {
    super.onRowsLoaded();
    // Any rebuild deferred while hidden runs first, before the pending-selection check.
    runPendingAction();

    if ( !pendingAllSelection) {
      return;
    }

    // The delayed refresh is needed only when rows are sorted on column 15 or sorted live, since
    // those orders can shift after load.
    if ( getSortColumn() == 15
        || getSortModel().isLiveSort()) {
      ActivityTimer.schedule( REFRESH_DELAY_MS, new RefreshRowsTask( this));
    }
  }

  @Override
  public GroupingModel getGroupingModel() {
    // Created on first use and kept until destroy.
    if (groupingModel == null) {
      groupingModel = new GroupingModel( this);
    }
    return groupingModel;
  }

  @Override
  public void groupingChanged() {
    // A grouping change is handled like a sort order change and rebuilds only under a non-default
    // order.
    sortOrderChanged();
  }

  private TradeEngine tradeEngine() {
    return app().
        comboModule().tradeEngine();
  }

  public GroupSortModel createSortModel(TableColumnInfo column) {
    return new PortfolioSortModel( this, this, column);
  }

  protected void onAllCurrencyRemoved() {
    // Removing all currency rows is treated as a config change.
    onConfigChanged();
  }

  /**
   * These package-private accessors let the helper listener and task classes read and change
   * private state and call private methods.
   */
  static long setLastUpdateTime( ActivityMonitorPortfolioTable pTable, long lastUpdateTime) {
    return pTable.lastUpdateTime = lastUpdateTime;
  }

  static void handleEvent( ActivityMonitorPortfolioTable pTable, PortfolioChange request) {
    pTable.processEvent( request);
  }

  static void flushPendingRefresh( ActivityMonitorPortfolioTable pTable) {
    pTable.applyPendingRefresh();
  }

  static UpdateQueue getUpdateQueue( ActivityMonitorPortfolioTable pTable) {
    return pTable.updateQueue;
  }

  static long getLastUpdateTime( ActivityMonitorPortfolioTable pTable) {
    return pTable.lastUpdateTime;
  }

  static void handleCashUpdate(
      ActivityMonitorPortfolioTable pTable, PortfolioCashPosition request, boolean saveColumns) {
    pTable.updateCashRow( request, saveColumns);
  }

  static ClientApp getApp() {
    return app();
  }

  static TradeEngine getTradeEngine( ActivityMonitorPortfolioTable pTable) {
    return pTable.tradeEngine();
  }

  static AccountSearchListener getRefreshTask( ActivityMonitorPortfolioTable pTable) {
    return pTable.refreshTask;
  }

  static AccountSearchListener setRefreshTask(
      ActivityMonitorPortfolioTable pTable, AccountSearchListener task) {
    return pTable.refreshTask = task;
  }

  static boolean setPendingAllSelection( ActivityMonitorPortfolioTable pTable, boolean saveColumns) {
    return pTable.pendingAllSelection = saveColumns;
  }

  static void rebuildTable( ActivityMonitorPortfolioTable pTable, boolean saveColumns, boolean clearSelection) {
    // The third argument reaches doRebuild as avoidSelectionChange.
    pTable.doRebuild( saveColumns, clearSelection);
  }

  static boolean isPendingAllSelection( ActivityMonitorPortfolioTable pTable) {
    return pTable.pendingAllSelection;
  }

  static RefreshTimer getRefreshTimer( ActivityMonitorPortfolioTable pTable) {
    return pTable.refreshTimer;
  }

  /** @return true when the table shows inside another view rather than in its host's window */
  public boolean isEmbedded() {
    return false;
  }

  /** @return true when the table has a window of its own */
  public boolean isStandalone() {
    // Always true here, since isEmbedded returns false in this class.
    return !isEmbedded();
  }

  /** The host became active or inactive: an activated table refreshes its rows. */
  protected void setActive(boolean active) {
    // Deactivation does nothing; activation only triggers the row refresh timer.
    if (active) {
      refreshTimer.trigger();
    }
  }
}
