/*
 * Maintains a Swing table model of AggregatedPosition rows drawn from a PortfolioView data source
 * and the combo trade engine. Two lists work together: `rows` holds every record the model knows,
 * including hidden ones, and getRows() holds the displayed subset in display order; rebuildRows
 * recomputes the second from the first. Position changes flow through dispatchPortfolioChange into
 * onPortfolioChange. That method finds or creates the record, links margin rows under the row
 * sharing their group key, updates the displayed list with matching table events, then posts a
 * refresh. Drill-down state decides whether child rows appear, and the flagged flag starts or
 * stops exercise tracking. destroy() must be called to detach every listener the constructor
 * registered.
 */
package jalrotor.portfolio;

import feature.combo.position.ComboPosition;
import feature.combo.position.ComboPositionAggregation;
import feature.combo.position.TradeEngine;
import feature.font.FontType;
import feature.optionexercise.instruction.OptionExerciseInstruction;

import brokerage.PortfolioView;
import brokerage.PriceUtils;

import jalrotor.AccountFilter;
import jalrotor.PartitionSelection;
import jalrotor.PartitionSelectionEntry$PSEntryType;
import jalrotor.PortfolioTableListener;
import jalrotor.PortfolioTransferHandler;
import jalrotor.PortfolioType;
import jalrotor.base.FontColors;
import jalrotor.def.AccountSpec;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.event.ChangeListener;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.LineEnding;
import jclient.Position;
import jclient.PositionModel;
import jclient.action.PortfolioEventListener;
import jclient.page.TimestampAndTooltipColumn;

import jcolumn.exercise.ExerciseAction;
import jcolumn.sort.BaseRowSorter;
import jcolumn.style.StyleDecoratedRenderer;

import jalrorio.ComboLeg;

import jfix.AccountDetails;
import jfix.ExerciseData;
import jfix.SecurityType;

import belvalio.UpgradeHistory;

import jtable.basic.BranchFlags;
import jtable.basic.DrillDownSupport;
import jtable.basic.RowCollection;
import jtable.basic.TableColumns;
import jtable.basic.TableStyles;
import jtable.expandable.MarkerCellRenderer;
import jtable.layout.ColorUtils;

import jutils.Log;
import jutils.thread.CoalescingTimer;
import jutils.thread.TaskQueue;

import portfolio.BasePosition;
import portfolio.PortfolioChangeEvent;
import portfolio.PortfolioItem;
import portfolio.PortfolioRecord;
import portfolio.view.ViewType;

import trader.common.data.DefinitionCallback;

import twslaunch.jutils.CollectionHelper;
import twslaunch.trader.common.AccountSearchListener;

/**
 * Rows are AggregatedPosition objects; the drill-down interface lets the table draw and toggle
 * parent/child groups.
 */
public class PortfolioTableModel extends BranchFlags<AggregatedPosition>
  implements PortfolioTableListener, DrillDownSupport {
  private static final String queueName = "PortfolioTableModelQueue";
  /**
   * One counter shared by every model instance, handed out through getCounter().
   */
  private static final AtomicInteger counter = new AtomicInteger();
  private PortfolioLayout layout;
  /**
   * Every known record, displayed or not, including detail rows and margin children; the displayed
   * subset lives in getRows(). The capacity of 100 is only a sizing hint.
   */
  private final List<AggregatedPosition> rows = new ArrayList<AggregatedPosition>(100);
  private PortfolioView dataSource;
  /**
   * level, flatView and sortType are passed into every SortTask; setDepth resets sortType to
   * NORMAL.
   */
  private int level = 1;
  private boolean flatView = true;
  private PortfolioTableModel$SortType sortType = PortfolioTableModel$SortType.NORMAL;
  /**
   * Null or empty text filters match every row (see matchesText and matchesList); applyTextFilter
   * clears all but the symbol filter.
   */
  private String symbolFilter;
  private String typeFilter;
  private String tagFilter;
  private SecTypeCategory secTypeFilter;
  private final PortfolioType portfolioType;
  private final PositionScope scope;
  private final AccountFilter accountFilter;
  /**
   * Registration returned by the trade engine; rebuildRows destroys and replaces it while the
   * engine is connected, and destroy() releases it.
   */
  private AccountSearchListener comboListener;
  private FontType fontType = FontType.ACCOUNT_FRAME;
  /**
   * Registered with the session action queue in the constructor and unregistered in destroy(), so
   * each model adds exactly one queue entry.
   */
  private final PortfolioEventListener<PortfolioEvent> eventListener = new EventHandler(this);
  private TaskQueue<PortfolioEvent> taskRunner;
  /**
   * quickRefresher is triggered after every processed portfolio change and every rebuild;
   * refresher only when a position's contract is resolved. Both timers are destroyed in destroy().
   */
  private final CoalescingTimer quickRefresher = CoalescingTimer.create(250, new QuickRefreshTask(this));
  private final CoalescingTimer refresher = CoalescingTimer.create(500, new RefreshTask(this));
  private PortfolioTable table;
  /**
   * Whether exercise tracking is requested; setFlagged ignores calls that do not change it.
   */
  private boolean flagged;
  /**
   * Color-setting state seen at the last rebuild; rebuildRows refreshes every visible row when the
   * current setting differs from it.
   */
  private boolean cachedFlag;
  private ChangeListener changeListener;
  private TimestampAndTooltipColumn pageState = TimestampAndTooltipColumn.DEFAULT;
  /**
   * Key of the cell whose tooltip was last requested; a different key clears the page state.
   */
  private String lastRowKey;
  /**
   * Created in the constructor when the exercise feature is on, or lazily by updateExtras; stays
   * null otherwise, which the exercise accessors check.
   */
  private ExerciseSuggestionTracker extras;

  public ChangeListener getChangeListener() {
    return changeListener;
  }

  public boolean showsZeroPositions() {
    return this.portfolioType.showZeroPositions();
  }

  public PortfolioType getPortfolioType() {
    return this.portfolioType;
  }

  public FontType getFontType() {
    return fontType;
  }

  public TimestampAndTooltipColumn getPageState() {
    return pageState;
  }

  public PortfolioTable getTable() {
    return table;
  }

  public PortfolioLayout getLayout() {
    return layout;
  }

  boolean isNormalSort() {
    return sortType == PortfolioTableModel$SortType.NORMAL;
  }

  int getLevel() {
    return level;
  }

  boolean isFlatView() {
    return flatView;
  }

  void setLayout(PortfolioLayout layout) {
    this.layout = layout;
  }

  void setFontType(FontType fontType) {
    this.fontType = fontType;
  }

  public void setPageState(TimestampAndTooltipColumn pageState) {
    this.pageState = pageState;
  }

  public void setTable(PortfolioTable table) {
    this.table = table;
  }

  /**
   * Every session lookup goes through the application singleton, so the model holds no session
   * reference of its own.
   */
  private static ClientApp getSession() {
    return ClientApp.getInstance();
  }

  private static TradeEngine getComboService() {
    return getSession().getComboManager().getTradeEngine();
  }

  /**
   * Registration order matters for destroy(): tracker first, then the action-queue listener, then
   * the change handler on the data source in both roles, and finally the combo listeners, which
   * are added only when combo positions are enabled.
   */
  public PortfolioTableModel(
    TableColumns table, PortfolioType portfolioType, PositionScope scope,
    AccountFilter acctFilter) {
    super(table);
    boolean stub = AggregatedPosition.isNotConfigured();
    this.portfolioType = portfolioType;
    this.scope = scope;
    this.accountFilter = acctFilter;
    // isColumnination first holds the exercise feature flag and is later reused for the
    // combo-positions flag.
    boolean isColumnination = getSession().getFeatures().isExerciseEnabled();
    if (!stub) {
      if (isColumnination) {
        extras = new ExerciseSuggestionTracker(this);
      }
      taskRunner = getSession().getActionQueue().register(eventListener);
      changeListener = new ChangeHandler(this);
      // The same ChangeHandler object is added as both change and portfolio listener; destroy()
      // removes it from both.
      dataSource = portfolioType.portfolio();
      dataSource.addChangeListener(changeListener);
      dataSource.addPortfolioListener(changeListener);
      if (stub) {
        return;
      }
      isColumnination = getSession().getFeatures().isComboPositionsEnabled();
    }
    if (isColumnination) {
      comboListener = getComboService().addChangeListener(changeListener);
      getComboService().addPositionListener(changeListener);
    }
    // Seeds the coloring state that rebuildRows compares against.
    cachedFlag = getSession().getSettings().getColorSettings().isEnabled();
  }

  @Override
  public String getToolTip(int col, int row, MouseEvent event) {
    boolean configured = AggregatedPosition.isConfigured();
    String key = TimestampAndTooltipColumn.keyOf(col, row);
    String result = lastRowKey;
    if (configured) {
      if (!Log.areEqual(lastRowKey, key)) {
        setPageState(null);
      }
      lastRowKey = key;
      result = super.getToolTip(col, row, event);
    }
    return result;
  }

  /**
   * Passing null for type, tag and security category makes those filters match everything.
   */
  public void applyTextFilter(String filter, boolean showZeroPositions) {
    applyFilter(filter, null, null, null, showZeroPositions);
  }

  /**
   * filter is matched against the symbol, filter2 against the type name, filter3 against the tags
   * and secFilter against the security category. The zero-position setting is written into the
   * shared PortfolioType, which showsZeroPositions reads back, and then the display is rebuilt.
   */
  public void applyFilter(
    String filter, String filter2, String filter3, SecTypeCategory secFilter,
    boolean showZeroPositions) {
    portfolioType.showZeroPositions(showZeroPositions);
    symbolFilter = filter;
    secTypeFilter = secFilter;
    typeFilter = filter2;
    tagFilter = filter3;
    rebuildRows();
  }

  public void setShowZeroPositions(boolean value) {
    portfolioType.showZeroPositions(value);
    rebuildRows();
  }

  /**
   * Appends to the file rather than truncating it, and writes nothing when no rows are shown. An
   * optional header line comes first, then one line per shown row whose position is an
   * ExportablePosition with non-empty text, then a trailing blank line. Failures are logged, not
   * thrown.
   */
  public void exportPortfolio(String path, String header, boolean useIb, boolean showDecimals) {
    boolean stub = AggregatedPosition.isNotConfigured();
    try {
      if (getRowCount() > 0) {
        FileOutputStream writer = new FileOutputStream(path, true);
        try {
        if (stub || Log.isNotEmpty(header)) {
          if (!stub) {
            // String.getBytes() uses the platform default charset.
            writer.write(header.getBytes());
          }
          writer.write(LineEnding.NEWLINE);
        }
        // Walks the model's own iterator, so only the rows it yields are exported, in that order.
        Iterator iterator = iterator();
        while (true) {
          if (iterator.hasNext()) {
            PortfolioRecord position = ((AggregatedPosition) iterator.next()).getPosition();
            if (stub) {
              break;
            }
            if (position instanceof ExportablePosition) {
              String text = ((ExportablePosition) position).toExportLine(useIb, showDecimals);
              if (Log.isNotEmpty(text)) {
                writer.write(text.getBytes());
                writer.write(LineEnding.NEWLINE);
              }
            }
            continue;
          }
          writer.write(LineEnding.NEWLINE);
          break;
        }
        } finally {
          writer.close();
        }
      }
    } catch (Exception ex) {
      Log.error("File error in exporting the user portfolio", ex);
    }
  }

  /**
   * Truncates the file and writes a single CRLF-terminated line describing the flag; errors are
   * logged with the same message as the export.
   */
  public void writeFlagFile(String path, boolean isFlagged) {
    try {
      FileOutputStream writer = new FileOutputStream(path, false);
      try {
        writer.write((PriceUtils.describe(isFlagged) + "\r\n").getBytes());
      } finally {
        writer.close();
      }
    } catch (Exception ex) {
      Log.error("File error in exporting the user portfolio", ex);
    }
  }

  @Override
  public void destroy() {
    boolean stub = AggregatedPosition.isNotConfigured();
    // listener is reused: it first holds the tracker, then the combo registration, and each is
    // null-checked before being destroyed.
    AccountSearchListener listener = this.extras;
    if (!stub) {
      if (listener != null) {
        extras.destroy();
      }
      super.destroy();
      listener = this.comboListener;
    }
    if (listener != null) {
      comboListener.destroy();
    }
    dataSource.removePortfolioListener(changeListener);
    dataSource.removeChangeListener(changeListener);
    ClientApp session = getSession();
    if (!stub) {
      // The combo position listener is removed only when the feature is enabled at teardown time,
      // matching the constructor's check.
      if (session.getFeatures().isComboPositionsEnabled()) {
        getComboService().removePositionListener(changeListener);
      }
      session = getSession();
    }
    session.getActionQueue().unregister(eventListener);
    quickRefresher.destroy();
    refresher.destroy();
    table = null;
  }

  /**
   * Changing depth always returns to NORMAL sort, then re-sorts both lists.
   */
  public void setDepth(boolean flatView, int level) {
    this.level = level;
    this.flatView = flatView;
    sortType = PortfolioTableModel$SortType.NORMAL;
    sortAllRows(new SortTask(this.level, this.flatView, sortType, null, null));
  }

  public void sortBySecurityType() {
    sortType = PortfolioTableModel$SortType.SECURITY_TYPE;
    sortAllRows(new SortTask(this.level, this.flatView, sortType, null, null));
  }

  /**
   * Builds a map from instrument id to its row index on the current page. The map is passed only
   * when a page exists, is active and holds at least one valid row with a set instrument;
   * otherwise SortTask receives null.
   */
  public void sortByPageOrder() {
    boolean stub = AggregatedPosition.isNotConfigured();
    sortType = PortfolioTableModel$SortType.CURRENT_PAGE_ORDER;
    Map<Integer, Integer> order = null;
    PositionModel instruments = getSession().getCurrentPage();
    pageOrder: {
      if (!stub && instruments == null) {
        break pageOrder;
      }
      int oc = instruments.getPage().isActive() ? 1 : 0;
      if (!stub) {
        if (oc == 0) {
          break pageOrder;
        }
        oc = instruments.getRowCount();
      }
      // Walking from the last page row to the first means the lowest index wins for duplicates: an
      // instrument at rows 7 and 3 is put with 7, then overwritten with 3.
      for (int ii = oc - 1; ii >= 0; --ii) {
        Position position = instruments.getPosition(ii);
        if (stub) {
          return;
        }
        if (position != null && position.isValid()) {
          if (!Instrument2.isUnset(position.getInstrument())) {
            if (order == null) {
              order = new HashMap<Integer, Integer>(oc);
            }
            order.put(position.getInstrument().getId(), ii);
          }
        }
      }
    }
    sortAllRows(new SortTask(level, flatView, sortType, order, null));
  }

  /**
   * The event source must be a JComponent whose transfer handler is a PortfolioTransferHandler, or
   * the casts throw ClassCastException. Consuming the event keeps other mouse handlers from acting
   * on the same gesture.
   */
  public void exportDrag(MouseEvent event) {
    JComponent comp = (JComponent) event.getSource();
    PortfolioTransferHandler handler = (PortfolioTransferHandler) comp.getTransferHandler();
    handler.exportAsDrag(comp, event, TransferHandler.COPY);
    event.consume();
  }

  /**
   * Exercise tracking is stopped first, then each record is destroyed, removing from the end so no
   * elements shift. Finally the displayed list is cleared and the table is told all data changed.
   */
  public void clearRows() {
    boolean configured = AggregatedPosition.isConfigured();
    updateExtras(false);
    for (int ii = this.rows.size() - 1; ii >= 0; --ii) {
      this.rows.remove(ii).destroy();
      if (!configured) {
        return;
      }
    }
    getRows().clear();
    fireTableDataChanged();
  }

  public AggregatedPosition rowAt(int rowIndex) {
    return getItemAt(rowIndex, -1);
  }

  // Finds the top-level row that aggregates the given position, if any.
  private AggregatedPosition findRow(PortfolioRecord position) {
    // Account details may be null; the Total_Account matching below is then skipped.
    AccountDetails ai = getSession().getAccountDetails(position.getAccount().getAccountCode());
    boolean configured = AggregatedPosition.isConfigured();
    boolean isCombo = position instanceof ComboPosition;
    for (AggregatedPosition record : rows) {
      candidate: {
        if (configured && record == null) {
          break candidate;
        }
        // Records with a source are detail rows and are never returned.
        boolean matches = record.hasSource();
        if (configured) {
          if (matches) {
            break candidate;
          }
          // A combo position matches only a combo row with the same combo; any other pairing falls
          // back to equals().
          matches = isCombo;
        }
        if (configured) {
          if (matches) {
            matches = record.getPosition() instanceof ComboPosition;
            if (matches) {
              matches = ((ComboPosition) record.getPosition()).isSameCombo((ComboPosition) position);
              if (matches) {
                return record;
              }
            }
          }
          matches = record.getPosition().equals(position);
        }
        if (matches) {
          return record;
        }
        int code;
        // In the Total_Account view, a row whose getQuantity() equals the position's getConid()
        // matches when the row's account is the position account's master, has it as master, or is
        // the same account.
        if (getSession().getPortfolioViewManager().getCurrentView().getType() == ViewType.Total_Account && ai != null) {
          code = record.getQuantity();
          if (configured) {
            if (code == position.getConid()) {
              AccountDetails acct2 = getSession().getAccountDetails(
                record.getPosition().getAccount().getAccountCode());
              if (acct2 != null) {
                if (Log.areEqual(acct2.getAccountId(), ai.getMasterId())) {
                  return record;
                }
              }
              if (acct2 != null && Log.areEqual(ai.getAccountId(), acct2.getMasterId())) {
                return record;
              }
              if (acct2 != null && Log.areEqual(ai.getAccountId(), acct2.getAccountId())) {
                return record;
              }
              code = isCombo ? 1 : 0;
            } else {
              code = isCombo ? 1 : 0;
            }
          }
        } else {
          code = isCombo ? 1 : 0;
        }
        if (configured) {
          // Combo positions and combo rows stop here; only plain pairs reach the partition check.
          if (code != 0) {
            break candidate;
          }
          code = record.isComboPosition() ? 1 : 0;
          if (code != 0) {
            break candidate;
          }
          code = record.getQuantity();
        }
        // The quantity/conid match counts only when a partition is set, its type is ALL_UACCOUNTS
        // and it contains the position's account.
        if (code == position.getConid()) {
          PartitionSelection selection = getSession().getPartition();
          if (configured) {
            if (!PartitionSelection.isSet(selection)) {
              break candidate;
            }
            if (selection.getType() != PartitionSelectionEntry$PSEntryType.ALL_UACCOUNTS) {
              break candidate;
            }
          }
          if (selection.contains(position.getAccount())) {
            return record;
          }
        }
      }
      if (!configured) {
        break;
      }
    }
    return null;
  }

  public boolean matchesAccount(AccountSpec ad) {
    return accountFilter.matchesAccount(ad, true);
  }

  /**
   * For an unknown account, returns true only for model accounts listed among the session's model
   * portfolios. For a known account, returns true only when it has at least one sub-account.
   */
  private static boolean hasAccountData(AccountSpec account) {
    boolean configured = AggregatedPosition.isConfigured();
    AccountDetails ai = getSession().getAccountManager().find(account.getAccountCode());
    if (configured && ai == null) {
      boolean result = account.isModel();
      if (result) {
        return getSession().getAccountContext().getModelPortfolios().contains(account.getAccountCode());
      }
      return false;
    }
    boolean result = ai.getSubAccounts().isEmpty();
    if (configured) {
      result = !result;
    }
    return result;
  }

  /**
   * Gates run in order: scope; account filter; combo positions when aggregation is NONE;
   * single-account mode, which keeps only the current account; aggregate accounts in the
   * Total_Account view or under an ALL_UACCOUNTS partition; and visible accounts failing
   * hasAccountData. Surviving positions update an existing row or create a new one. Every path
   * past the gates ends with a posted rows refresh, a quick-refresh trigger and the notice check.
   */
  private void onPortfolioChange(PortfolioRecord<?> position, PortfolioChangeEvent.EventType mode, boolean test) {
    boolean configured = AggregatedPosition.isConfigured();
    if (position.isPortfolioPosition() != (scope == PositionScope.PORTFOLIO)) {
      return;
    }
    boolean acctMatch = accountFilter.matches(position);
    if (configured) {
      if (!acctMatch) {
        return;
      }
      acctMatch = position instanceof ComboPosition;
    }
    if (configured) {
      if (acctMatch && getComboService().getAggregation() == ComboPositionAggregation.NONE) {
        return;
      }
      acctMatch = getSession().getAccountContext().getAccountOptions().isSingleAccountMode();
    }
    if (configured) {
      if (acctMatch) {
        acctMatch = getSession().getAccountContext().getAccountId().equals(position.getAccount().getAccountCode());
        if (!acctMatch) {
          return;
        }
      }
      acctMatch = position.getAccount().isAggregate();
    }
    ClientApp session;
    if (acctMatch) {
      session = getSession();
      if (configured) {
        if (session.getPortfolioViewManager().getCurrentView().getType() == ViewType.Total_Account) {
          return;
        }
        session = getSession();
      }
    } else {
      session = getSession();
    }
    PartitionSelection selection = session.getPartition();
    boolean selected = PartitionSelection.isSet(selection);
    if (configured) {
      if (selected && selection.getType() == PartitionSelectionEntry$PSEntryType.ALL_UACCOUNTS) {
        selected = position.getAccount().isAggregate();
        if (selected) {
          return;
        }
      }
      selected = position.getAccount().isVisible();
    }
    if (!configured || selected) {
      if (configured) {
        selected = hasAccountData(position.getAccount().getSpec());
      }
      if (!selected) {
        return;
      }
    }
    AggregatedPosition record = findRow(position);
    AggregatedPosition parent = record;
    if (configured) {
      if (parent != null) {
        int index;
        // Merging into an existing row: non-combos are added, a different combo object replaces
        // the old one, and the same combo object on a modify with a non-null instrument only
        // updates the contract.
        if (!(position instanceof ComboPosition)) {
          record.addPosition(position);
          index = getRows().indexOf(record);
        } else if (record.getPosition() != position) {
          record.replacePosition(position);
          index = getRows().indexOf(record);
        } else if (mode != PortfolioChangeEvent.EventType.s_MODIFY || !position.isCombo()
          || Instrument2.isNull(position.getInstrument())) {
          index = getRows().indexOf(record);
        } else {
          if (record.getContract() != position.getInstrument()) {
            record.setContract(position.getInstrument());
          }
          index = getRows().indexOf(record);
        }
        // Displayed rows are removed when no longer visible, or on a removal while zero positions
        // are hidden and the third flag is set; otherwise their detail rows are rebuilt.
        if (index >= 0) {
          boolean visible = isVisibleRow(record);
          if (!visible || (!showsZeroPositions() && mode == PortfolioChangeEvent.EventType.s_REMOVE && test)) {
            AggregatedPosition owner = record.getOwnerRow();
            getRows().remove(record);
            fireTableRowsDeleted(index, index);
            // After the row at index is removed, its detail rows have shifted up to start at
            // index, so removeRows scans from there.
            removeRows(index, position);
            // A removed margin child is detached from its owner; the owner is dropped from the
            // display if nothing else keeps it visible, else repainted.
            if (record.isMarginable() && owner != null) {
              owner.getChildren().remove(record);
              int topIndex = getRows().indexOf(owner);
              if (topIndex >= 0 && !this.isVisibleRow(owner)) {
                getRows().remove(owner);
                this.fireTableRowsDeleted(topIndex, topIndex);
              } else if (topIndex >= 0) {
                this.fireTableRowsUpdated(topIndex, topIndex);
              }
            }
          } else {
            refreshRow(position, record, index);
          }
        } else if (isVisibleRow(record)) {
          getRows().append(record);
          int last = getRows().size() - 1;
          fireTableRowsInserted(last, last);
        } else {
          addChildren(position, record);
        }
        // Under BACKOUT aggregation a plain position change also refreshes combo rows that list
        // its conid as a leg and leg rows with the same conid.
        if (!position.isCombo() && getComboService().getAggregation() == ComboPositionAggregation.BACKOUT) {
          for (AggregatedPosition row : rows) {
            if (row == null) {
              continue;
            }
            if (row.getPosition().isCombo()) {
              if (((ComboPosition) row.getPosition()).getDefinition().getLegConids().contains(position.getConid())) {
                row.refresh();
                continue;
              }
            }
            if (!row.isLeg()) {
              continue;
            }
            if (row.getLegInfo().getConid() != position.getConid()) {
              continue;
            }
            row.refresh();
          }
        }
        scheduleRowsRefresh();
        quickRefresher.trigger();
        maybeShowUpgradeNotice(position);
        return;
      }
      // A new record is linked to its group by addRecord, which can give it an owner row.
      record = new AggregatedPosition(position, this, null);
      addRecord(record);
      parent = record.getOwnerRow();
    }
    boolean visible;
    if (parent != null) {
      // If the owner is not displayed yet but the new child matches the filters, the owner is
      // inserted first so the child has a parent above it.
      visible = getRows().contains(parent);
      if (configured) {
        if (!visible) {
          visible = isRowMatching(record);
          if (visible) {
            int ins = addRow(parent);
            fireTableRowsInserted(ins, ins);
          }
        }
        visible = isVisibleRow(record);
      }
    } else {
      visible = isVisibleRow(record);
    }
    if (configured) {
      if (visible) {
        int ins = addRow(record);
        fireTableRowsInserted(ins, ins);
      }
      // Without a partition selection, the single-account handling below is skipped.
      visible = PartitionSelection.isSet(selection);
    }
    if (!visible) {
      scheduleRowsRefresh();
      quickRefresher.trigger();
      maybeShowUpgradeNotice(position);
      return;
    }
    // In SINGLE_UACCOUNT mode the children of a new, non-expanded parent are taken off the
    // display, because insertRow has just marked it COLLAPSED.
    if (selection.getType() == PartitionSelectionEntry$PSEntryType.SINGLE_UACCOUNT) {
      if (configured) {
        if (record.getDrillDown() == DrillDownState.EXPANDED) {
          scheduleRowsRefresh();
          quickRefresher.trigger();
          maybeShowUpgradeNotice(position);
          return;
        }
        if (record.getChildren().isEmpty()) {
          scheduleRowsRefresh();
          quickRefresher.trigger();
          maybeShowUpgradeNotice(position);
          return;
        }
      }
      Iterator<AggregatedPosition> ir = record.getChildren().iterator();
      while (ir.hasNext()) {
        int index = indexOfRow(ir.next());
        if (!configured) {
          return;
        }
        if (index < 0) {
          continue;
        }
        removeRowAt(index);
        fireTableRowsDeleted(index, index);
      }
    }
    scheduleRowsRefresh();
    quickRefresher.trigger();
    maybeShowUpgradeNotice(position);
  }

  /**
   * Index -1 makes insertRow append to the end of `rows`.
   */
  private void addRecord(AggregatedPosition record) {
    insertRow(-1, record);
  }

  /**
   * A margin record is attached to the first non-margin row with the same group key, which becomes
   * COLLAPSED if it had no drill-down. Any other record adopts every margin row with its group key
   * and is COLLAPSED when it gains one. The record is then added at index, or at the end when
   * index is negative; option rows re-apply the flagged state to exercise tracking.
   */
  private void insertRow(int index, AggregatedPosition record) {
    boolean stub = AggregatedPosition.isNotConfigured();
    added: {
      linked: {
        children: {
          AggregatedPosition ancestor = record;
          if (!stub) {
            if (!record.isMarginable()) {
              break children;
            }
            ancestor = findParentRow(record);
          }
          if (!stub) {
            if (ancestor != null) {
              record.setOwnerRow(ancestor);
              ancestor.getChildren().add(record);
              if (ancestor.getDrillDown() == DrillDownState.NONE) {
                ancestor.setDrillDown(DrillDownState.COLLAPSED);
              }
            }
            break linked;
          }
          ancestor.setDrillDown(DrillDownState.COLLAPSED);
        }
        for (AggregatedPosition olderChild : childrenOf(record)) {
          olderChild.setOwnerRow(record);
          record.getChildren().add(olderChild);
          if (stub) {
            break added;
          }
          if (record.getDrillDown() == DrillDownState.NONE) {
            record.setDrillDown(DrillDownState.COLLAPSED);
          }
        }
      }
      if (!stub) {
        if (index >= 0) {
          rows.add(index, record);
        } else {
          rows.add(record);
        }
      } else {
        rows.add(index, record);
      }
    }
    if (record.getSecurity().isOption()) {
      updateExtras(flagged);
    }
  }

  /**
   * Returns the first non-margin row in `rows` order whose group key equals the margin record's;
   * null leaves the record without an owner.
   */
  private AggregatedPosition findParentRow(AggregatedPosition marginRecord) {
    boolean stub = AggregatedPosition.isNotConfigured();
    for (AggregatedPosition record : rows) {
      boolean found = record.isMarginable();
      if (!stub) {
        if (found) {
          continue;
        }
        found = Log.areEqual(record.getGroupKey(), marginRecord.getGroupKey());
      }
      if (found) {
        return record;
      }
      if (stub) {
        break;
      }
    }
    return null;
  }

  /**
   * Returns a new list on each call holding the margin rows that share the parent's group key; the
   * parent itself is not in `rows` yet when insertRow calls this.
   */
  private ArrayList<AggregatedPosition> childrenOf(AggregatedPosition parent) {
    boolean stub = AggregatedPosition.isNotConfigured();
    ArrayList<AggregatedPosition> result = new ArrayList<AggregatedPosition>();
    for (AggregatedPosition row : rows) {
      boolean isChild = row.isMarginable();
      if (!stub) {
        if (!isChild) {
          continue;
        }
        isChild = Log.areEqual(row.getGroupKey(), parent.getGroupKey());
      }
      if (!stub && isChild) {
        result.add(row);
      }
      if (stub) {
        break;
      }
    }
    return result;
  }

  /**
   * Each notice is shown at most once: its flag is stored in the upgrade history before the task
   * is posted with runLater. The first notice needs an empty local symbol, the second needs notes
   * on the position, and both need a layout that is present and not locked.
   */
  private void maybeShowUpgradeNotice(PortfolioRecord position) {
    boolean showHistoryNotice = Log.isEmpty(position.getLocalSymbol());
    boolean configured = AggregatedPosition.isConfigured();
    if (configured) {
      if (showHistoryNotice) {
        UpgradeHistory hint = getSession().getSettings().getUpgradeHistory();
        if (hint != null && !hint.isNoticeShown() && this.layout != null && !layout.isLocked()) {
          hint.setNoticeShown(true);
          getSession().runLater(new ShowUpgradeNoticeTask(this));
        }
      }
      showHistoryNotice = Log.isPresent(position.getNotes());
    }
    if (showHistoryNotice) {
      UpgradeHistory hint = getSession().getSettings().getUpgradeHistory();
      if (configured && hint == null) {
        return;
      }
      if (!hint.isHistoryNoticeShown()) {
        if (configured && this.layout == null) {
          return;
        }
        if (!layout.isLocked()) {
          hint.setHistoryNoticeShown(true);
          getSession().runLater(new HistoryNoticeTask(this));
        }
      }
    }
  }

  /**
   * True when the layout has any of the columns 2, 8 or 4.
   */
  protected boolean shouldShowDetails() {
    boolean configured = AggregatedPosition.isConfigured();
    boolean showDepth = layout.hasColumns(2);
    if (configured) {
      if (!showDepth && !layout.hasColumns(8) && !layout.hasColumns(4)) {
        return false;
      }
      showDepth = true;
    }
    return showDepth;
  }

  /**
   * Both lists are sorted with the same comparator so later rebuilds, which copy from `rows`, keep
   * the displayed order.
   */
  private void sortAllRows(Comparator<AggregatedPosition> comparator) {
    BaseRowSorter.sort(getRows().asList(), comparator);
    BaseRowSorter.sort(rows, comparator);
    fireTableDataChanged();
  }

  /**
   * Clears the display and re-adds every visible record in `rows` order. A record is refreshed
   * when its parent differs from its current parent, or when coloring changed since the last
   * rebuild (e.g. the cached setting was false and the current one true). Exercise tracking is
   * then started only if a visible option row exists and the model is flagged, and stopped
   * otherwise.
   */
  public void rebuildRows() {
    boolean configured = AggregatedPosition.isConfigured();
    getRows().clear();
    boolean cachedColoring = this.cachedFlag;
    boolean currentColoring = getSession().getSettings().getColorSettings().isEnabled();
    boolean refreshColors = cachedColoring;
    if (configured) {
      refreshColors = refreshColors != currentColoring;
    }
    boolean fullRefresh = false;
    AccountSearchListener comboPositions = getComboService();
    // The combo registration is renewed only while the trade engine is connected.
    if (!configured || ((TradeEngine) comboPositions).isConnected()) {
      if (configured) {
        comboPositions = this.comboListener;
      }
      if (comboPositions != null) {
        comboListener.destroy();
      }
      comboListener = getComboService().addChangeListener(changeListener);
    }
    rowLoop: {
      for (AggregatedPosition record : rows) {
        if (!configured) {
          break rowLoop;
        }
        if (isVisibleRow(record)) {
          addRow(record);
          if (record.getParent() != record.getCurrentParent()) {
            record.refresh();
          } else if (refreshColors) {
            record.refresh();
          }
          fullRefresh = fullRefresh || record.getSecurity().isOption();
        }
      }
      cachedFlag = currentColoring;
      quickRefresher.trigger();
      fireTableDataChanged();
    }
    boolean flaggedRefresh = fullRefresh;
    if (configured) {
      flaggedRefresh = flaggedRefresh ? flagged : false;
    }
    updateExtras(flaggedRefresh);
  }

  /**
   * An empty filter matches anything and empty text matches nothing. Otherwise the filter is
   * uppercased and searched in the text as given: filter "aap" against "AAPL" finds "AAP" and
   * returns true.
   */
  private boolean matchesText(String filter, String text) {
    boolean stub = AggregatedPosition.isNotConfigured();
    boolean result = Log.isEmpty(filter);
    if (!stub) {
      if (result) {
        return true;
      }
      result = Log.isEmpty(text);
      if (result) {
        return false;
      }
      result = text.indexOf(filter.toUpperCase()) >= 0;
    }
    return result;
  }

  /**
   * An empty term matches anything and a null or empty list matches nothing; otherwise the
   * uppercased term must equal a list element, so "tech" matches a list containing "TECH".
   */
  private boolean matchesList(String term, List<String> list) {
    boolean stub = AggregatedPosition.isNotConfigured();
    boolean result = Log.isEmpty(term);
    if (!stub) {
      if (result) {
        return true;
      }
      result = CollectionHelper.isEmpty((Collection) list);
      if (result) {
        return false;
      }
      result = list.contains(term.toUpperCase());
    }
    return result;
  }

  /**
   * A row with children is shown when it passes isExpandableRow itself or any child passes
   * isRowMatching; a row without children depends on isExpandableRow alone.
   */
  private boolean isVisibleRow(AggregatedPosition row) {
    boolean configured = AggregatedPosition.isConfigured();
    int childCount = row.getChildren().size();
    if (configured) {
      if (childCount > 0) {
        if (isExpandableRow(row)) {
          return true;
        }
        for (AggregatedPosition child : row.getChildren()) {
          if (isRowMatching(child)) {
            return true;
          }
        }
        return false;
      }
      childCount = isExpandableRow(row) ? 1 : 0;
    }
    return (childCount & 1) != 0;
  }

  /**
   * Combos are hidden when the engine does not show combo positions, and the position must report
   * isExpandable(). A top-level row then only needs to match the filters, while a row with an
   * owner also needs the owner EXPANDED.
   */
  private boolean isExpandableRow(AggregatedPosition row) {
    PortfolioRecord position = row.getPosition();
    boolean configured = AggregatedPosition.isConfigured();
    boolean isVisible = position.isCombo();
    if (configured) {
      if (isVisible && !getComboService().showsComboPositions()) {
        return false;
      }
      isVisible = position.isExpandable();
    }
    if (!configured) {
      return isVisible;
    }
    if (isVisible) {
      AggregatedPosition rec = row.getOwnerRow();
      if (rec == null) {
        return isRowMatching(row);
      }
      if (rec.getDrillDown() != DrillDownState.EXPANDED) {
        return false;
      }
      return isRowMatching(row);
    }
    return false;
  }

  /**
   * A row passes when its scope fits, combos are shown if it is a combo, and the quantity rule
   * holds: with zero positions shown and a quantity it passes; otherwise it needs a market value
   * or a pending state. The security category, symbol text, type name and tag filters are then
   * tested in that order.
   */
  private boolean isRowMatching(AggregatedPosition row) {
    boolean configured = AggregatedPosition.isConfigured();
    PortfolioRecord record = row.getPosition();
    if (record.isPortfolioPosition() != (scope == PositionScope.PORTFOLIO)) {
      return false;
    }
    boolean isVisible = record.isCombo();
    if (configured) {
      if (isVisible && !getComboService().showsComboPositions()) {
        return false;
      }
      isVisible = showsZeroPositions();
      if (!isVisible || !record.hasQuantity(row.getCurrentParent())) {
        isVisible = record.hasMarketValue(row.getCurrentParent()) || record.isPending();
      }
      if (isVisible) {
        String symbol;
        if (record.getInstrument() != null) {
          // The symbol comes from the contract description when an instrument exists, else from
          // the position description, and is uppercased before the match.
          symbol = StyleDecoratedRenderer.getTextContractDesc(record.getInstrument());
        } else {
          symbol = record.getDescription();
        }
        if (secTypeFilter != null && !secTypeFilter.match(record.getSecType())) {
          isVisible = false;
        } else if (!matchesText(symbolFilter, symbol == null ? null : symbol.toUpperCase())) {
          isVisible = false;
        } else if (!matchesText(typeFilter, record.getTypeName())) {
          isVisible = false;
        } else {
          Instrument2 contract = record.getInstrument();
          // With no instrument the tag list is null, so any non-empty tag filter hides the row.
          isVisible = matchesList(tagFilter, Instrument2.isNull(contract) ? null : contract.getTags());
        }
      }
    }
    return isVisible;
  }

  @Override
  public void decorateCell(JTable table, Component comp, int row, int col, boolean selected, boolean focused) {
    comp.setBackground(FontColors.background());
    comp.setForeground(FontColors.foreground());
    MarkerCellRenderer.renderAlternatingRow(this, comp, row, col, selected);
    TableStyles.apply(table, comp);
    super.decorateCell(table, comp, row, col, selected, focused);
  }

  /**
   * Combo positions resolve their legs first, with ComboUpdateTask carrying the callback; every
   * other position is updated through PortfolioView directly.
   */
  void applyUpdate(PortfolioRecord component, DefinitionCallback callback) {
    boolean configured = AggregatedPosition.isConfigured();
    if (configured && component.isCombo()) {
      ComboPosition combo = (ComboPosition) component;
      combo.resolveLegs(new ComboUpdateTask(this, combo, callback));
      return;
    }
    PortfolioView.update(component, callback);
  }

  void onPositionEcResolved() {
    refresher.trigger();
  }

  /**
   * Acts only when the parent already had detail rows: they are removed from `rows` and the flag
   * is cleared. One new detail record per position item is added again only when the position
   * supports details for the parent's contract and the layout shows detail columns. These records
   * go into `rows`, not the display.
   */
  private void addChildren(PortfolioRecord<?> position, AggregatedPosition parentRecord) {
    boolean stub = AggregatedPosition.isNotConfigured();
    if (parentRecord.hasDetailRows()) {
      List<AggregatedPosition> children = rows;
      // drop the detail rows previously built for this position
      for (int ii = children.size() - 1; ii >= 0; --ii) {
        AggregatedPosition child = children.get(ii);
        if (stub) {
          break;
        }
        if (child.hasSource() && child.getPosition().equals(position)) {
          rows.remove(child);
        }
      }
      parentRecord.setHasDetailRows(false);
      boolean translate = shouldShowDetails();
      boolean showDetails = position.supportsDetails(parentRecord.getContract());
      if (!stub) {
        if (!showDetails) {
          return;
        }
        showDetails = translate;
      }
      if (showDetails) {
        for (Iterator iterator = position.getItems().iterator(); iterator.hasNext();) {
          PortfolioItem item = (PortfolioItem) iterator.next();
          addRecord(new AggregatedPosition(position, this, item));
          if (stub) {
            return;
          }
        }
        parentRecord.setHasDetailRows(true);
      }
    }
  }

  /**
   * Runs only for a parent that had detail rows: the displayed ones at or after row are removed,
   * the flag is cleared, and they are rebuilt through expandChildren when supported and the layout
   * shows detail columns.
   */
  private void refreshRow(PortfolioRecord<?> position, AggregatedPosition parentRecord, int row) {
    boolean configured = AggregatedPosition.isConfigured();
    boolean showDetails = parentRecord.hasDetailRows();
    if (configured) {
      if (!showDetails) {
        return;
      }
      removeRows(row, position);
      parentRecord.setHasDetailRows(false);
      showDetails = shouldShowDetails();
    }
    boolean supported = position.supportsDetails(parentRecord.getContract());
    if (configured) {
      if (!supported) {
        return;
      }
      supported = showDetails;
    }
    if (supported) {
      expandChildren(parentRecord, position);
    }
  }

  /**
   * Each call posts its own task to the Swing event thread.
   */
  private void scheduleRowsRefresh() {
    SwingUtilities.invokeLater(new RowsRefreshTask(this));
  }

  /**
   * Checks only displayed rows and stops at the first flagged one.
   */
  private boolean hasFlaggedRow() {
    boolean stub = AggregatedPosition.isNotConfigured();
    boolean result = false;
    for (AggregatedPosition record : getRows()) {
      boolean flaggedRow = record.isFlagged();
      if (stub) {
        return flaggedRow;
      }
      if (flaggedRow) {
        result = true;
        break;
      }
    }
    return result;
  }

  /**
   * True when any displayed row has an expandable instrument or at least one detail item; rows
   * without a position are skipped.
   */
  private boolean hasExpandableRows() {
    boolean stub = AggregatedPosition.isNotConfigured();
    Iterator<AggregatedPosition> itr = getRows().iterator();
    while (itr.hasNext()) {
      AggregatedPosition row = itr.next();
      BasePosition position = row.getPosition();
      if (!stub && position == null) {
        continue;
      }
      Instrument2 contract = position.getInstrument();
      if (stub) {
        return Instrument2.isNull(contract);
      }
      if (!Instrument2.isNull(contract) && contract.isExpandable()) {
        return true;
      }
      if (row.getDetailItems().size() > 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Scans the display from the end down to row, so removals never shift indices still to be
   * visited; with row 4 and eight rows it checks 7, 6, 5, 4. Matching detail rows leave both
   * lists, with one delete event each.
   */
  protected void removeRows(int row, PortfolioRecord<?> position) {
    RowCollection<AggregatedPosition> oldRows = getRows();
    boolean stub = AggregatedPosition.isNotConfigured();
    for (int ii = oldRows.size() - 1; ii >= row; --ii) {
      AggregatedPosition child = oldRows.get(ii);
      if (stub) {
        break;
      }
      if (child.hasSource() && child.getPosition().equals(position)) {
        oldRows.remove(child);
        rows.remove(child);
        fireTableRowsDeleted(ii, ii);
      }
    }
  }

  /**
   * Display and full-list indices differ, so two insertion points advance together. A parent at
   * display index 3 and list index 10 puts the first item at 4 and 11 and the second at 5 and 12,
   * keeping item order. For a combo, each row's contract is the matching leg.
   */
  public void expandChildren(
    AggregatedPosition parentRecord, PortfolioRecord<?> position) {
    List children = position.getItems();
    int insertionPoint = indexOfRow(parentRecord) + 1;
    int insertionPoint2 = rows.indexOf(parentRecord) + 1;
    boolean configured = AggregatedPosition.isConfigured();
    for (PortfolioItem item : (List<PortfolioItem>) children) {
      Instrument2 contract = resolveContract(position, item);
      AggregatedPosition row = new AggregatedPosition(position, this, contract, item);
      getRows().insert(insertionPoint, row);
      insertRow(insertionPoint2, row);
      fireTableRowsInserted(insertionPoint, insertionPoint);
      insertionPoint++;
      insertionPoint2++;
      if (!configured) {
        return;
      }
    }
    // The flag lets addChildren and refreshRow find these rows again for rebuilding.
    parentRecord.setHasDetailRows(true);
    parentRecord.refresh();
  }

  /**
   * Detail rows are removed when the layout lacks column 12, or has it but shouldShowDetails is
   * false. For each parent row, scanning from the end, its detail rows below it are deleted and
   * total is decremented so the inner bound stays inside the shrinking list.
   */
  public void onSetColumns() {
    boolean stub = AggregatedPosition.isNotConfigured();
    boolean removeDetails = layout.hasColumns(12);
    if (!stub) {
      if (removeDetails) {
        removeDetails = !shouldShowDetails();
      } else {
        removeDetails = true;
      }
    }
    RowCollection<AggregatedPosition> oldRows = getRows();
    int total = oldRows.size();
    for (int ii = total - 1; ii >= 0; --ii) {
      AggregatedPosition child = oldRows.get(ii);
      if (stub) {
        return;
      }
      if (removeDetails && !child.hasSource()) {
        PortfolioRecord<?> position = child.getPosition();
        for (int jj = total - 1; jj > ii; --jj) {
          AggregatedPosition child2 = oldRows.get(jj);
          if (child2.hasSource() && child2.getPosition().equals(position)) {
            oldRows.remove(child2);
            rows.remove(child2);
            fireTableRowsDeleted(jj, jj);
            total--;
          }
        }
        child.setHasDetailRows(false);
      }
    }
  }

  // For combo positions the leg instrument is used for the detail row.
  private Instrument2 resolveContract(PortfolioRecord<?> position, PortfolioItem<?> item) {
    boolean stub = AggregatedPosition.isNotConfigured();
    Instrument2 contract = position.getInstrument();
    if (!stub) {
      if (!Instrument2.isUnset(contract)) {
        if (SecurityType.isCombo(contract.getSecType())) {
          if (contract.getComboDefinition() != null) {
            ComboLeg leg = contract.getComboDefinition().getLeg(item.getConid());
            if (leg != null)
              contract = leg.getInstrument();
          }
        }
      }
    }
    return contract;
  }

  /**
   * Removes each displayed child by its current index from the display only; children not shown
   * are skipped, and `rows` is left intact.
   */
  private void removeChildRows(AggregatedPosition parent) {
    boolean stub = AggregatedPosition.isNotConfigured();
    RowCollection<AggregatedPosition> oldRows = getRows();
    for (AggregatedPosition row : parent.getChildren()) {
      int foundRow = oldRows.indexOf(row);
      if (stub)
        fireTableRowsDeleted(foundRow, foundRow);
      else if (foundRow >= 0) {
        oldRows.remove(foundRow);
        fireTableRowsDeleted(foundRow, foundRow);
      }
      if (stub)
        break;
    }
  }

  /**
   * Inserts the visible children directly below the parent in children order. A child's visibility
   * needs its owner EXPANDED, so the state must be set before this call.
   */
  private void insertChildRows(AggregatedPosition parent) {
    int insertionPoint = indexOfRow(parent) + 1;
    boolean configured = AggregatedPosition.isConfigured();
    for (AggregatedPosition row : parent.getChildren()) {
      boolean visible = isVisibleRow(row);
      if (configured) {
        if (visible) {
          getRows().insert(insertionPoint, row);
          fireTableRowsInserted(insertionPoint, insertionPoint);
          insertionPoint++;
        }
      } else {
        fireTableRowsInserted(insertionPoint, insertionPoint);
        insertionPoint++;
      }
      if (!configured)
        break;
    }
  }

  /**
   * A row counts as last when the next displayed row has a different owner, when it is the final
   * row, or when it is not displayed at all.
   */
  private boolean isLastChild(AggregatedPosition record) {
    boolean stub = AggregatedPosition.isNotConfigured();
    RowCollection<AggregatedPosition> oldRows = getRows();
    int recordIdx = oldRows.indexOf(record);
    int result = recordIdx;
    if (!stub) {
      if (result >= 0 && oldRows.size() > recordIdx + 1) {
        AggregatedPosition nextRecord = oldRows.get(recordIdx + 1);
        if (nextRecord.getOwnerRow() == record.getOwnerRow()) {
          return false;
        }
      }
      result = 1;
    }
    return (result & 1) != 0;
  }

  public void setFlagged(boolean flagged) {
    boolean configured = AggregatedPosition.isConfigured();
    if (configured) {
      if (this.flagged == flagged) {
        return;
      }
      this.flagged = flagged;
    }
    updateExtras(this.flagged);
  }

  // Starts the exercise data tracking in flagged mode, otherwise stops it and refreshes the rows.
  private void updateExtras(boolean flagged) {
    boolean stub = AggregatedPosition.isNotConfigured();
    boolean syncColoring = getSession().getFeatures().isExerciseEnabled();
    if (!stub) {
      if (!syncColoring) {
        return;
      }
      syncColoring = flagged;
    }
    if (stub || syncColoring) {
      if (!stub) {
        syncColoring = this.flagged;
      }
      if (syncColoring) {
        ExerciseSuggestionTracker data = extras;
        if (!stub) {
          if (data == null) {
            extras = new ExerciseSuggestionTracker(this);
          }
          data = extras;
        }
        data.start();
        if (!stub) {
          return;
        }
      }
    }
    ExerciseSuggestionTracker data = extras;
    if (!stub) {
      if (data == null) {
        return;
      }
      data = extras;
    }
    data.stop();
    for (int ii = this.getRowCount() - 1; ii >= 0; --ii) {
      AggregatedPosition row = this.rowAt(ii);
      if (stub) {
        break;
      }
      if (row != null) {
        row.refreshExercise();
      }
    }
  }

  /**
   * When no ExerciseSuggestionTracker exists, these accessors return a neutral value: NONE, null, an empty list,
   * false or 0.
   */
  public OptionExerciseInstruction getExerciseInstruction(AggregatedPosition row) {
    boolean stub = AggregatedPosition.isNotConfigured();
    if (stub || extras != null) {
      return extras.getInstruction(row);
    }
    return OptionExerciseInstruction.NONE;
  }

  public ExerciseData getExtraInfo(AggregatedPosition row) {
    boolean configured = AggregatedPosition.isConfigured();
    if (!configured || extras != null) {
      return extras.getExerciseData(row);
    }
    return null;
  }

  public List<? extends ExerciseAction> getExtraActions(AggregatedPosition row) {
    boolean configured = AggregatedPosition.isConfigured();
    if (!configured || extras != null) {
      return extras.getActions(row);
    }
    return Collections.emptyList();
  }

  public boolean hasExtra(AggregatedPosition row) {
    boolean configured = AggregatedPosition.isConfigured();
    if (!configured || extras != null) {
      return extras.hasExercise(row);
    }
    return false;
  }

  public int getExtraIndex(AggregatedPosition record) {
    boolean configured = AggregatedPosition.isConfigured();
    if (!configured || extras != null) {
      return extras.getExerciseIndex(record);
    }
    return 0;
  }

  @Override
  public DrillDownState getDrillDownState(Object rowItem) {
    boolean configured = AggregatedPosition.isConfigured();
    if (configured) {
      if (!(rowItem instanceof AggregatedPosition)) {
        return DrillDownState.NONE;
      }
    }
    AggregatedPosition row = (AggregatedPosition) rowItem;
    int isChild = row.isMarginable() ? 1 : 0;
    if (configured) {
      if (isChild != 0) {
        if (row.getOwnerRow() == null) {
          return DrillDownState.NONE;
        }
        if (isLastChild(row)) {
          return DrillDownState.EXP_LAST;
        }
        return DrillDownState.EXP_CONTINUE;
      }
      isChild = row.getChildren().size();
    }
    if (isChild > 0) {
      return row.getDrillDown();
    }
    return DrillDownState.NONE;
  }

  @Override
  public void toggleDrillDown(Object rowObject) {
    boolean stub = AggregatedPosition.isNotConfigured();
    AggregatedPosition row = (AggregatedPosition) rowObject;
    DrillDownState state = getDrillDownState(rowObject);
    if (!stub) {
      switch (state) {
        case EXPANDED:
          row.setDrillDown(DrillDownState.COLLAPSED);
          removeChildRows(row);
          fireRowChanged(row);
          break;
        case COLLAPSED:
          row.setDrillDown(DrillDownState.EXPANDED);
          insertChildRows(row);
          fireRowChanged(row);
          return;
        default:
          return;
      }
    }
    if (!stub) {
      return;
    }
    row.setDrillDown(DrillDownState.EXPANDED);
    insertChildRows(row);
    fireRowChanged(row);
  }

  @Override
  public Color adjustColor(Color valenceColor) {
    return ColorUtils.adjust(valenceColor);
  }

  /**
   * Static accessors expose private state and helpers to code in the same package.
   */
  static AtomicInteger getCounter() {
    return counter;
  }

  static PortfolioTableModel$SortType getSortType(PortfolioTableModel model) {
    return model.sortType;
  }

  static boolean isFlatView(PortfolioTableModel model) {
    return model.flatView;
  }

  static int getLevel(PortfolioTableModel model) {
    return model.level;
  }

  static TaskQueue getTaskRunner(PortfolioTableModel model) {
    return model.taskRunner;
  }

  static PortfolioLayout getLayout(PortfolioTableModel model) {
    return model.layout;
  }

  static boolean hasFlaggedRow(PortfolioTableModel model) {
    return model.hasFlaggedRow();
  }

  static ClientApp getSessionStatic() {
    return getSession();
  }

  static boolean hasExpandableRows(PortfolioTableModel model) {
    return model.hasExpandableRows();
  }

  /**
   * Entry point that routes a change event into onPortfolioChange.
   */
  static void dispatchPortfolioChange(
    PortfolioTableModel model, PortfolioRecord param1, PortfolioChangeEvent.EventType param2,
    boolean param3) {
    model.onPortfolioChange(param1, param2, param3);
  }

  static TradeEngine getComboPositions() {
    return getComboService();
  }

  /** The rows that wait for their contract, by position: told of each later change of it. */
  private final Map<PortfolioRecord<?>, Runnable> watchers = new java.util.concurrent.ConcurrentHashMap<PortfolioRecord<?>, Runnable>();

  void watchPosition(PortfolioRecord<?> position, Runnable callback) {
    watchers.put(position, callback);
  }

  /**
   * The null check is needed because ConcurrentHashMap.get throws on a null key.
   */
  static Runnable getWatcher(PortfolioTableModel model, PortfolioRecord<?> position) {
    return position == null ? null : model.watchers.get(position);
  }

  /** Repaints the row where it is shown. */
  private void fireRowChanged(AggregatedPosition row) {
    int index = getRows().indexOf(row);
    if (index >= 0) {
      fireTableRowsUpdated(index, index);
    }
  }
}
