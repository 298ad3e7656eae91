/*
 * Swing table of quote rows built on DataTable and bound to a QuoteTableModel. The constructor
 * listens to and registers with the model, and destroy releases both. Column moves and resizes are
 * written back to the column layout, and deletion always leaves at least one row. Right-clicks
 * offer a customized menu first and a lazily built context menu second. The table also decides per
 * row whether the market-data overline shows, forwards row add/remove events to MdButtons, and can
 * decorate combo tooltips on bid and ask columns.
 */
package trader.common.quote;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import jccp.MarketDataType;

import jclient.ActionContext;
import jclient.SymbolRequest;
import jclient.Quotable;
import jclient.QuoteMenu;
import jclient.OptionQuote;
import jclient.Position;
import jclient.RowBase;
import jclient.popup.PopupMenuFactory;
import jclient.record.IAccessLevelListener;
import jclient.record.KeepAlivePreference;
import jclient.record.RecordListener;

import jcolumn.AskPriceColumn;
import jcolumn.BidPriceColumn;
import jcolumn.Layout;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.WindowGroups;

import belvalio.IContentProvider;

import jtable.basic.IColumn;
import jtable.basic.MouseHandler;
import jtable.overline.OverlineDataType;
import jtable.row.DataRowModel;

import veldaren.DragMotionListener;
import veldaren.TableSettings;

import jutils.Log;

import trader.common.data.table.DataTable;
import trader.common.data.table.LayoutColumn;
import trader.common.data.table.LayoutColumnModel;
import trader.common.data.table.RowKey;
import trader.common.data.table.QuoteRow;
import trader.common.hotkey.HotkeyHandler;
import trader.common.action.PopupMenu;
import trader.common.data.DragTransferHandler;
import trader.common.data.TableListener;
import trader.option.combo.ComboLabels;
import trader.common.tag.TagType;

import jtable.basic.RowObserver;
import jtable.overline.OverlineModel;
import jtable.rowitem.RowItem;
import feature.mdbuttons.MdButtonListener;
import feature.mdbuttons.MdButtons;

public class QuoteTable
         extends DataTable
         implements TableListener, MdButtonListener<Quotable>, RowObserver<RowBase> {
  private static final String TABLE_TITLE = "Underlying Table";
  public static final int DRAG_COPY_ACTION = 1;
  /**
   * Row limit applied in the constructor.
   */
  public static final int DEFAULT_ROW_LIMIT = 5;
  /**
   * Fixed pixel allowance for the header that computeSize adds to the row heights.
   */
  private static final int HEADER_HEIGHT = 43;
  private final HotkeyHandler m_hotkeyHandler;
  /**
   * Built on the first popup trigger that the customized menu leaves unconsumed, and destroyed in
   * destroy.
   */
  private PopupMenu m_popupMenu;
  private final QuoteTableModel m_quoteTableModel;
  /**
   * Kept so that destroy can remove the same listener instance that was added.
   */
  private final TableModelListener m_tableModelListener;
  /**
   * Offered the popup event before the built-in menu; null means no customized menu.
   */
  private TablePopupMenu m_customizedRightPopupMenu;
  /**
   * Created on the first layoutUpdated call and reused for every later call.
   */
  private Runnable m_layoutChangedTask;

  public QuoteTableModel quoteTableModel() {

    return m_quoteTableModel;

  }

  @Override
  public boolean keepAliveAllowed() {
    return true;
  }

  /**
   * Subclasses return true to have combo tooltips on bid and ask columns decorated in
   * getToolTipText.
   */
  protected boolean useCustomizedComboTip() {
    return false;
  }

  public void customizedRightPopupMenu(TablePopupMenu defaultRightPopupMenu) {
    m_customizedRightPopupMenu = defaultRightPopupMenu;
  }

  /** The columns of the table's layout. */
  public jcolumn.Columns getColumns() {
    return columnLayout().getColumns();
  }

  /**
   * The cast relies on the installed column model being the LayoutColumnModel from the
   * constructor; layoutChanged reinstalls that model.
   */
  public LayoutColumnModel layoutColumnModel() {

    return (LayoutColumnModel)getColumnModel();

  }

  public QuoteTable(QuoteTableModel quoteTableModel,
                                 LayoutColumnModel columnModel,
                                 IContentProvider contentProvider,
                                 Layout layout,
                                 HotkeyHandler hotkeyHandler) {
    super(contentProvider,
          layout,
          TABLE_TITLE,
          quoteTableModel,
          columnModel,
          TableSettings.DEFAULT);

    m_quoteTableModel = quoteTableModel;

    m_hotkeyHandler = hotkeyHandler;

    // Mouse drags on a row are routed to RowDragStarter, and drags use the copy action.
    addMouseMotionListener(new DragMotionListener(new RowDragStarter(this)));
    setDragAction(DRAG_COPY_ACTION);
    setRowLimit(DEFAULT_ROW_LIMIT);

    // destroy removes this listener and the registration below.
    m_tableModelListener = new RowCountLayoutListener(this);
    getTableHeader().setReorderingAllowed(true);
    quoteTableModel.addTableModelListener(m_tableModelListener);
    quoteTableModel.register(this);
  }

  @Override
  public void columnMoved(TableColumnModelEvent event)
  {
      super.columnMoved(event);
  }
  /**
   * Writes every column's current Swing width into the layout, then commits once after the loop so
   * all widths are saved together.
   */
  public void onColumnResized() {
    for (int column = 0; column < columnModel.getColumnCount(); ++column) {
      TableColumn columnParam = columnModel.getColumn(column);
      columnLayout().setColumnWidth(this, column, columnParam.getWidth());
    }

    columnLayout().commit();
  }

  /**
   * Rebuilds the columns from the layout settings and chooses the resize mode: off if the settings
   * say so, otherwise all columns stretch. It then reinstalls the column model and applies the
   * grid colour.
   */
  private void layoutChanged() {
    layoutColumnModel().refreshColumns();
    setAutoResizeMode(layoutColumnModel().settings().isAutoResizeOff()
         ? JTable.AUTO_RESIZE_OFF
         : JTable.AUTO_RESIZE_ALL_COLUMNS);
    setColumnModel(layoutColumnModel());
    setGridColor(layoutColumnModel().settings().gridColor());
  }

  @Override
  public boolean onColumnMove(int fromIndex, TableColumn tableColumn, MouseEvent event) {
    // A negative source index or a null column means there is nothing to relocate.
    if (   fromIndex >= 0
        && tableColumn != null) {
      boolean moved = layoutColumnModel().relocateColumn((LayoutColumn)tableColumn,
         fromIndex,
         layoutColumnModel().settings());
      if (moved) {
        // Resets the header's dragged-column state before the columns are rebuilt.
        getTableHeader().setDraggedColumn(null);
        getTableHeader().setDraggedDistance(0);
        layoutChanged();
      }
      return moved;
    }
    return false;
  }

  @Override
  public void delete(SelectionItem selectionItem, ActionContext userContext) {
    SymbolRequest request = selectionItem.selectedRequest();
    if (request == null) {
      return;
    }
    Position quote = m_quoteTableModel.findRow(new RowKey(request));
    if (quote != null) {
      int row = m_quoteTableModel.indexOf(quote);
      // Deletion is refused only when the row is the last one and also the only one. Example: with
      // 3 rows, deleting index 2 passes because the count is above 1. With 1 row, index 0 fails
      // both tests and the method returns.
      if (   row != m_quoteTableModel.getRowCount() - 1
          || m_quoteTableModel.getRowCount() > 1) {
        m_quoteTableModel.removeRow(quote);
      } else {
        return;
      }
      // The deleted-rows event uses the index captured before removal.
      m_quoteTableModel.fireTableRowsDeleted(row, row);
    }
  }

  @Override
  protected boolean processKeyBinding(KeyStroke ks,
                                      KeyEvent event,
                                      int condition,
                                      boolean pressed) {
    // The model sees every key event before normal key binding runs.
    m_quoteTableModel.onKeyEvent(event);
    return super.processKeyBinding(ks, event, condition, pressed);
  }

  protected void onMouseDragged(MouseEvent event) {
    TransferHandler transferHandler = this.getTransferHandler();
    if (!(transferHandler instanceof DragTransferHandler))
      return;
    DragTransferHandler dragHandler = (DragTransferHandler)transferHandler;
    // Drag exports the request from column 0 of the selected row. Nothing happens without a
    // DragTransferHandler or a selected row inside the model's range.
    int row = getSelectedRow();
    DataRowModel rowModel = (DataRowModel)getModel();
    if (row < 0)
      return;
    if (row < rowModel.getRowCount()) {
      dragHandler.setDragRequest(rowModel.rowAt(
          row,
          0).request());
      dragHandler.exportAsDrag(this, event, DRAG_COPY_ACTION);
    }
  }

  @Override
  protected void onPopupTrigger(MouseEvent event) {
    // invoke table's right popup
    if (m_customizedRightPopupMenu != null)
      m_customizedRightPopupMenu.showPopup(event);
    // invoke specific right popup
    if (event.isConsumed())
      return;
    // The default menu uses the hotkey handler's quote-table context. It opens only when the table
    // has a selection of the menu's selection type.
    if (m_popupMenu == null)
      m_popupMenu = PopupMenuFactory.create(this,
                                            m_hotkeyHandler,
                                            Context.getQuoteTableContextBy(m_hotkeyHandler));
    if (m_popupMenu != null &&
      WindowGroups.hasSelection(getSelections(m_popupMenu.selectionType())))
      m_popupMenu.showFor(event);
    if (m_popupMenu == null)
      return;
    // For a QuoteMenu, a repaint task is queued on the event thread.
    if (m_popupMenu instanceof QuoteMenu) {
      SwingUtilities.invokeLater(new MenuRepaintTask(this));
    }
  }

  /**
   * Each visible row takes its height plus its margin plus one pixel, and the header is added
   * once. Example: 5 rows of height 16 with margin 1 gives 5 × 18 + 43 = 133.
   */
  public int computeSize(int visibleRowLimit) {
    return (visibleRowLimit) * (getRowHeight() + getRowMargin() + 1) + HEADER_HEIGHT;
  }

  @Override
  public void destroy() {
    super.destroy();
    if (m_popupMenu != null) {
      m_popupMenu.destroy();
    }
    // Undoes the listener and registration made in the constructor.
    m_quoteTableModel.removeTableModelListener(m_tableModelListener);
    m_quoteTableModel.unregister(this);
    removeAccessListeners();
  }

  private void removeAccessListeners() {
    // Only RowBase rows with a valid request and an access listener have this table removed from
    // their record.
    for (Object value : m_quoteTableModel.rows()) {
      if (value instanceof RowBase) {
        RowBase row = (RowBase)value;
        SymbolRequest request = row.request();
        if (   !SymbolRequest.isInvalid(request)
            && row.hasAccessListener()) {
          request.records().recordFor((RecordListener)row).removeAccessListener(this);
        }
      }
    }
  }

  @Override
  public boolean canDelete(SelectionItem selectionItem) {
    // Follows the same rule as delete: false with no request, or when the row is both the last and
    // the only one.
    SymbolRequest request = selectionItem.selectedRequest();
    if (request == null) {
      return false;
    }
    Position quote = m_quoteTableModel.findRow(new RowKey(request));
    int row = m_quoteTableModel.indexOf(quote);
    if (   row != m_quoteTableModel.getRowCount() - 1
        || m_quoteTableModel.getRowCount() > 1) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Does nothing if the request already has a row. Otherwise it appends a row and adds it to the
   * selection when the model reports a non-negative index.
   */
  public void appendECRow(SymbolRequest request) {
    if (m_quoteTableModel.contains(request)) {
      return;
    }
    QuoteRow addedRow = m_quoteTableModel.appendRow(request);
    int rowIndex = m_quoteTableModel.indexOf(addedRow);
    if (rowIndex >= 0) {
      addRowSelectionInterval(rowIndex, rowIndex);
    }
  }

  @Override
  public OverlineModel<RowItem> createOverlineModel(OverlineDataType withOverlineRow) {

    // Overlines use top-of-book market data and accept cached data for keep-alive.
    return MdButtons.createOverlineModel(withOverlineRow, MarketDataType.TOP, KeepAlivePreference.CACHE_IS_OK, false);

  }

  @Override
  public void onAccessLevelChanged(Quotable quotable,
                                   IAccessLevelListener.Action action) {
    // Only option quotes trigger a refresh, and it is scheduled through Log.runLater rather than
    // run inline.
    if (quotable instanceof OptionQuote) {
      Log.runLater(new AccessLevelRefresh(this, quotable));
    }
  }

  @Override
  public void processOverlineChange(RowItem row) {
    if (!(row instanceof RowBase))
      return;
    RowBase ourRow = (RowBase)row;
    SymbolRequest request = ourRow.overlineRequest();
    boolean current = hasOverline(row, OverlineDataType.MARKET_DATA);
    boolean selected = ourRow.isSelected();
    // Both checks are false for an invalid overline request, so such a row never gains an
    // overline.
    boolean hasSubs = !SymbolRequest.isInvalid(request) && request.records().recordFor((RecordListener)ourRow).hasSubscriptions();
    boolean keepAliveReq = !SymbolRequest.isInvalid(request) && (MdButtons.isKeepAliveRequested(request.records().recordFor((RecordListener)ourRow)));

    // An unselected row wants the overline when it has subscriptions; a selected row wants it when
    // keep-alive is requested. The overline is removed only from selected rows, so an unselected
    // row without subscriptions keeps its current state.
    boolean wanted =    !selected
                     && hasSubs
                     || selected
                     && keepAliveReq;
    if (wanted) {
      if (!current) {
        setOverline(row, OverlineDataType.MARKET_DATA, true);
      }
    } else if (   selected
               && current) {
      setOverline(row, OverlineDataType.MARKET_DATA, false);
    }
  }

  @Override
  public void onRowRemoved(RowBase row) {
    MdButtons.rowRemoved(row, (MouseHandler)this);
  }

  @Override
  public void onRowAdded(RowBase row) {
    MdButtons.rowAdded(row, this);
  }

  @Override
  public void layoutUpdated() {
    // The task is created lazily, and each layout update schedules the same instance again.
    if (m_layoutChangedTask == null) {
      m_layoutChangedTask = MdButtons.layoutTask(this);
    }
    Log.runLater(m_layoutChangedTask);
  }

  public void propagateTopDataPrio(int dataPrio) {
    QuoteTableModel model = quoteTableModel();
    // Sets the priority on every row whose quote is non-null and has a valid request; other rows
    // are skipped.
    for (int row = 0; row < model.getRowCount(); ++row) {
      Position quote = model.quoteAt(row);
      if (   quote != null
          && !SymbolRequest.isInvalid(quote.request())) {
        quote.setTopDataPriority(dataPrio);
      }
    }
  }

  @Override
  public String getToolTipText(MouseEvent event) {
    String tips = super.getToolTipText(event);
    // The client property is cleared on every tooltip request, even when the tip is not decorated.
    putClientProperty("UseDebitOrCreditTip", null);
    // Decoration happens only for combo tips when the subclass enables it. The column under the
    // mouse picks the bid or ask tag, and tips on other columns come back unchanged.
    boolean needsToPostprocess = useCustomizedComboTip() && ComboLabels.isComboTip(tips);
    if (!needsToPostprocess) {
      return tips;
    }
    IColumn column = getMouseoverColumn(this, event);
    if (column instanceof BidPriceColumn) {
      tips = ComboLabels.decorateTip(this, TagType.BID_PRICE, tips);
    } else if (column instanceof AskPriceColumn) {
      tips = ComboLabels.decorateTip(this, TagType.ASK_PRICE, tips);
    }
    return tips;
  }

  /**
   * Returns null when the point is outside any row or column, or when the cell renderer is not a
   * JLabel. Otherwise the view column is converted to the model index before lookup, because
   * columns can be reordered.
   */
  private static IColumn getMouseoverColumn(MouseHandler aTable, MouseEvent event) {
    int row = aTable.rowAtPoint(event.getPoint());
    int column = aTable.columnAtPoint(event.getPoint());

    if (row < 0) {
        return null;
    }
    if (column < 0) {
        return null;
    }
    int modelColumn = aTable.convertColumnIndexToModel(column);
    TableCellRenderer renderer = aTable.getCellRenderer(row, column);
    if (renderer instanceof JLabel) {
        return aTable.columns().columnAt(modelColumn, row);
    }
    return null;
  }
}
