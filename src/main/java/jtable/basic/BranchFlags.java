/*
 * A Swing table model that keeps its rows in a MessageSink store and leaves each cell's rendering,
 * editing, clicks, hover and tooltips to the IColumn objects of its TableColumns. Each cell method
 * looks up the column with getColumnAt, fetches the row object with getRowAt and hands both to the
 * column. Row edits change the store and tell the overline models, the inline row tracker and the
 * row listeners, and every table event passing through fireTableChanged also reaches the sort
 * handler, the inline tracker and the overlays. Mouse tracking keeps an anchor cell and the one
 * before it, so a column hears cellExited for the old cell before cellEntered for the new one. Row
 * refreshes fire directly for small tables on the event thread and otherwise go through a queue
 * that turns into one full refresh when it grows past its limit.
 */
package jtable.basic;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.EventObject;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import jtable.expandable.MarkerCellRenderer;
import jtable.inline.InlineEditor;
import jtable.inline.InlineRowTracker;
import jtable.rowitem.JtsRow;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineModel;
import jtable.overline.RowChangeListener;

import jutils.ListenerHolder;
import jutils.Log;
import jutils.TooltipUpdateKit;
import jutils.thread.ModalityChecker;

import trader.common.ComponentFactory;

import twslaunch.iserver.ServerContext;
import twslaunch.trader.common.AccountSearchListener;

public class BranchFlags<R>
        extends AbstractTableModel
        implements ListenerHolder<TableModelListener>, TableCellSupport, Environment<R>, Iterable<R>, CommandBase, AccountSearchListener,
        RenderModel, RenderingTableModel {
   /**
    * Passed as the column index when only the row matters, as getRowObject(int) does.
    */
   public static final int NONE = -1;
   private static final int ROW_LIMIT_DIRECT = 200;
   private static final int MAX_PENDING_EVENTS = 1000;
   private static final int DEFAULT_CAPACITY = 10;
   /**
    * Replaced by setRows, which may also set it to null; getRowCount treats null as an empty
    * table.
    */
   private MessageSink<R> rows;
   private TableColumns columns;
   private InlineEditor inlineEditors;
   private InlineRowTracker inlineRenderer;
   private AccountData sortHandler;
   private MetricValues selector;
   /**
    * Keyed by type, so adding a second overlay of the same type replaces the first; being a
    * concurrent map, its value loops don't fail if an overlay is added or removed while they run.
    */
   private final Map<OverlineDataType, OverlineModel<R>> overlays = new ConcurrentHashMap<>();
   /** The overline managers that follow the row changes, one per type. */
   private final Map<OverlineDataType, RowChangeListener<R>> overlineListeners = new ConcurrentHashMap<>();
   /**
    * Null in server mode, where every row update is refreshed directly; otherwise built once by
    * the constructors and stopped by destroy.
    */
   private final ModalityChecker<R> updateQueue;
   /**
    * Set by destroy; after that enqueueRowUpdate drops every update.
    */
   private boolean destroyed;
   /**
    * Copy-on-write: a listener added twice is held once, and the notify loops run over a snapshot,
    * so a listener may add or remove listeners while it is being told.
    */
   private final Set<RowListener<R>> rowListeners = new CopyOnWriteArraySet<>();
   /**
    * The anchor cell before the last move, which onCellEntered reads to send cellExited to the
    * cell just left; -1 means there was none.
    */
   private int previousRow;
   private int previousColumn;
   /**
    * One task, reused for every full refresh that enqueueRowUpdate schedules when the queue
    * overflows.
    */
   private final Runnable refreshTask = new RefreshAllTask(this);
   private boolean sortEnabled;
   /**
    * The anchor is the cell under the mouse as a row and a model column, -1 when there is none;
    * the constructors start both at -1 and exitCell resets them.
    */
   private int anchorRow;
   private int anchorColumn;
   private boolean wrapped;
   /** Shared by all tables; MouseHandler sets it once the log is up and its loops read it. */
   private static int[] flags;
   /**
    * Set by setValueAt only when the edited row exists, so a failed lookup leaves the previous
    * column in place.
    */
   private int editedColumn = -1;
   private final RowMetrics rowMetrics = new RowMetrics();

   public static int[] flags() {
      return flags;
   }

   public static void setFlags(int[] newFlags) {
      flags = newFlags;
   }

   public boolean isSorting() {
      return false;
   }

   public boolean isDestroyed() {
      return this.destroyed;
   }

   public boolean isWrapped() {
      return this.wrapped;
   }

   public TableColumns getColumns() {
      return this.columns;
   }

   public MessageSink<R> getRows() {
      return this.rows;
   }

   /**
    * The rows that pass the filter, in their order, in the given array when they fit (as
    * Collection.toArray does).
    */
   public R[] collect(java.util.function.Predicate<? super R> filter, R[] into) {
      // Example: with five rows of which two pass and an empty array given, a new array of length
      // two of that array's runtime type comes back; given an array of length four, the two rows
      // fill it and its third slot is set to null.
      java.util.List<R> found = new java.util.ArrayList<>();
      for (R row : this) {
         if (filter.test(row)) {
            found.add(row);
         }
      }
      return found.toArray(into);
   }

   /** @return the rows, which a table of legs shows */
   public MessageSink<R> getLegTable() {
      return this.getRows();
   }

   /** @return the index of the row among the rows, -1 if it is not one; the row index is not used */
   public int getIntValue(R rowData, int row) {
      // Goes by identity in the store, so the same row object always gives the same index whatever
      // row number is passed.
      return this.rows.indexOf(rowData);
   }

   /** The settings of the table are its columns, with the column layout made from them. */
   public TableColumns getSettings() {
      return this.columns;
   }

   /** @return the background of every other row, for rows whose background is the one given */
   public Color getAlternateColor(Color background) {
      return MarkerCellRenderer.shade(background);
   }

   public InlineEditor getInlineEditors() {
      return this.inlineEditors;
   }

   public int getAnchorRow() {
      return this.anchorRow;
   }

   public int getAnchorColumn() {
      return this.anchorColumn;
   }

   protected int getPreviousRow() {
      return this.previousRow;
   }

   protected int getPreviousColumn() {
      return this.previousColumn;
   }

   public boolean isMultiSelect() {
      return false;
   }

   protected InlineRowTracker getInlineRenderer() {
      return this.inlineRenderer;
   }

   public AccountData getSortHandler() {
      return this.sortHandler;
   }

   public boolean isSortEnabled() {
      return this.sortEnabled;
   }

   public int getHoverRow() {
      return -1;
   }

   public MetricValues getSelector() {
      return this.selector;
   }

   public boolean isSingleColumn() {
      return false;
   }

   public boolean isRowHeaderVisible() {
      return false;
   }

   public void setColumns(TableColumns columns) {
      this.columns = columns;
   }

   /** Shows the columns instead of the current ones. */
   public void setTableModel(TableColumns columns) {
      this.setColumns(columns);
      // fireTableStructureChanged sends an event whose first and last rows are
      // TableModelEvent.HEADER_ROW, so the sort handler, inline tracker and overlays get
      // rowsChanged(-1, -1) through fireTableChanged.
      this.fireTableStructureChanged();
   }

   public void setInlineEditors(InlineEditor inlineEditors) {
      this.inlineEditors = inlineEditors;
   }

   public void setInlineRenderer(InlineRowTracker inlineRenderer) {
      this.inlineRenderer = inlineRenderer;
   }

   @Override
   public void addOverline(OverlineDataType type, OverlineModel<R> overlay) {
      // An overlay already held for the same type is replaced and no longer hears row changes.
      this.overlays.put(type, overlay);
   }

   @Override
   public void removeOverline(OverlineDataType type) {
      this.overlays.remove(type);
   }

   @Override
   public void addOverlineListener(OverlineDataType type, RowChangeListener<R> listener) {
      this.overlineListeners.put(type, listener);
   }

   @Override
   public void removeOverlineListener(OverlineDataType type) {
      this.overlineListeners.remove(type);
   }

   public void setSortHandler(AccountData sortHandler) {
      this.sortHandler = sortHandler;
   }

   public void setSortEnabled(boolean sortEnabled) {
      this.sortEnabled = sortEnabled;
   }

   public void setWrapped(boolean wrapped) {
      this.wrapped = wrapped;
   }

   public void setSelector(MetricValues selector) {
      this.selector = selector;
   }

   public int getRowSpan(R row) {
      return 0;
   }

   /**
    * The update queue is made last, from createUpdateQueue, which reads server mode once here; a
    * model built in server mode never has a queue.
    */
   public BranchFlags(TableColumns columns, MessageSink<R> rows) {
      super();
      this.anchorRow = -1;
      this.anchorColumn = -1;
      this.rows = rows;
      this.columns = columns;
      this.updateQueue = this.createUpdateQueue();
   }

   public BranchFlags(TableColumns columns) {
      super();
      this.anchorRow = -1;
      this.anchorColumn = -1;
      // createRows can be overridden, and it runs from this constructor before any subclass field
      // is set, so an override must not rely on its own fields.
      this.rows = this.createRows();
      this.columns = columns;
      this.updateQueue = this.createUpdateQueue();
   }

   private ModalityChecker<R> createUpdateQueue() {
      // No queue in server mode, which makes enqueueRowUpdate refresh every row at once.
      return ServerContext.getInstance().isServerMode() ? null : new ModalityChecker<>(50, new PendingRowRefresher(this));
   }

   public final void fireOverlineRowsChanged(int row, int column) {
      // Overlays are told before the overline listeners, and both get the same row and column.
      for (OverlineModel<R> overlay : this.overlays.values()) {
         overlay.rowsChanged(row, column);
      }
      for (RowChangeListener<R> listener : this.overlineListeners.values()) {
         listener.onRowsUpdated(row, column);
      }
   }

   public final void fireOverlineRowRemoved(int row, R rowValue) {
      // Same order as fireOverlineRowsChanged: overlays first, then overline listeners, each with
      // the index and the removed row object.
      for (OverlineModel<R> overlay : this.overlays.values()) {
         overlay.rowRemoved(row, rowValue);
      }
      for (RowChangeListener<R> listener : this.overlineListeners.values()) {
         listener.onRowRemoved(row, rowValue);
      }
   }

   protected final void fireOverlineCellsChanged(int row, int extra, int columnsChanged) {
      // Only overlays that also implement RowChangeListener get cellsChanged; the
      // overlineListeners map is not visited here.
      for (OverlineModel<R> overlay : this.overlays.values()) {
         if (overlay instanceof RowChangeListener) {
            ((RowChangeListener)overlay).cellsChanged(row, extra, columnsChanged);
         }
      }
   }

   public void addRowListener(RowListener<R> listener) {
      this.rowListeners.add(listener);
   }

   public void removeRowListener(RowListener<R> listener) {
      this.rowListeners.remove(listener);
   }

   protected MessageSink<R> createRows() {
      // Default store when no rows are given; subclasses override this to keep rows elsewhere.
      return new ListRowStore<>();
   }

   @Override
   public String getColumnName(int column) {
      // Header lookups pass -1 as the row since no row is involved.
      IColumn c = this.getColumnAt(column, -1);
      return c == null ? null : c.getHeaderText();
   }

   @Override
   public void destroy() {
      // Drops the listeners of AbstractTableModel's own list first, then stops the queue, and last
      // marks the model destroyed so later row updates are dropped.
      ComponentFactory.clearListeners(this.listenerList);
      if (this.updateQueue != null) {
         this.updateQueue.destroy();
      }

      this.destroyed = true;
   }

   public void resetSelector() {
      MetricValues selector = this.getSelector();
      if (selector != null) {
         selector.reset();
      }
   }

   @Override
   public R getRowAt(int row, int col) {
      return this.getValueAt2(row, col);
   }

   /** The row of a cell; models that keep their rows elsewhere override this. */
   public R getValueAt2(int row, int col) {
      // A negative index or one at or past the size gives null without reaching the store, so
      // callers with a stale index get no row instead of a store failure.
      return row >= 0 && row < this.rows.size() ? this.rows.get(row) : null;
   }

   @Override
   public int getColumnCount() {
      // A model without columns reports zero columns and logs a warning each time it is asked.
      if (this.columns != null) {
         return this.columns.size();
      } else {
         Log.warn("no column count");
         return 0;
      }
   }

   @Override
   public IColumn getColumnAt(int column, int row) {
      // The row argument is not used here; the column index is a model index into TableColumns.
      return this.columns.getColumn(column);
   }

   @Override
   public int getRowCount() {
      return this.rows == null ? 0 : this.rows.size();
   }

   @Override
   public final Object getValueAt(int row, int col) {
      // Cell values don't pass through here: prepareRenderer, setValueAt and the other cell
      // methods hand the row object from getRowAt to the column.
      return null;
   }

   public TableCellRenderer getCellRenderer(int row, int column) {
      IColumn c = this.getColumnAt(column, row);
      return c == null ? null : c.getRenderer(this);
   }

   @Override
   public void prepareRenderer(JTable table, Component c, int row, int column, boolean isSelected, boolean hasFocus) {
      // Table-level setup runs for every cell, even one whose row is missing, so the component is
      // reset before any early exit.
      this.configureRenderer(table, c, row, column, isSelected, hasFocus);
      IColumn column2 = this.getColumnAt(column, row);
      if (column2 != null) {
         Object value = this.getRowAt(row, column);
         // Past the last row there is no row object, and the column, its decorator and
         // decorateCell are all skipped.
         if (value != null) {
            column2.prepareRenderer(this, value, c, isSelected, hasFocus);
            // Order matters: the column styles the cell, its decorator then adds to that, and
            // decorateCell runs last so its colors win.
            column2.getCellDecorator().decorate(this, value, c, column2);
            this.decorateCell(table, c, row, column, isSelected, hasFocus);
         }
      }
   }

   /** Sets up the renderer component before the column renders the cell. */
   public void configureRenderer(JTable table, Component c, int row, int column, boolean isSelected, boolean hasFocus) {
      this.configureTable(table, c);
   }

   /** Styles the cell after its column has rendered it; subclasses add their own styling. */
   public void decorateCell(JTable table, Component c, int row, int column, boolean isSelected, boolean hasFocus) {
      this.decorate(table, c, row, column, isSelected, hasFocus);
   }

   /** The base styling of a rendered cell: a selected cell takes the table's selection colors. */
   public void decorate(JTable table, Component c, int row, int column, boolean isSelected, boolean hasFocus) {
      // Coming after the column's own styling, the selection colors replace whatever background
      // and foreground the column set.
      if (isSelected) {
         c.setBackground(table.getSelectionBackground());
         c.setForeground(table.getSelectionForeground());
      }
   }

   protected void configureTable(JTable tableReference, Component c) {
      // Applied to every rendered cell through configureRenderer before any column sees it.
      ButtonCellRenderer.apply(tableReference, c);
   }

   @Override
   public boolean isCellEditable(int row, int col) {
      IColumn column2 = this.getColumnAt(col, row);
      if (column2 != null) {
         Object value = this.getRowAt(row, col);
         // The row object can be null for an out-of-range row; the column decides editability with
         // that null.
         return column2.isEditable(this, value);
      } else {
         return false;
      }
   }

   public TableCellEditor getCellEditor(int row, int column) {
      IColumn column2 = this.getColumnAt(column, row);
      if (column2 != null) {
         Object value = this.getRowAt(row, column);
         return column2.getEditor(this, value);
      } else {
         return null;
      }
   }

   public void prepareEditor(Component c, int row, int column, boolean cellEditorChanged) {
      IColumn column2 = this.getColumnAt(column, row);
      if (column2 != null) {
         Object value = this.getRowAt(row, column);
         column2.prepareEditor(this, value, c, cellEditorChanged);
      }
   }

   @Override
   public void setValueAt(Object value, int row, int column) {
      IColumn column2 = this.getColumnAt(column, row);
      if (column2 != null) {
         Object rowValue = this.getRowAt(row, column);
         // A value for a row that no longer exists is dropped without telling the column.
         if (rowValue != null) {
            column2.setValue(this, rowValue, value);
            this.editedColumn = column;
         }
      }
   }

   public void onMouseClicked(int row, int col, MouseEvent e) {
      IColumn column = this.getColumnAt(col, row);
      if (column != null) {
         Object value = this.getRowAt(row, col);
         column.mouseClicked(this, value, e);
      }
   }

   public IColumn columnAt(int column, int row) {
      return this.getColumnAt(column, row);
   }

   /** @return the row at the index; the column index is not used */
   public R getRowObject(int row, int column) {
      return this.getRowAt(row, column);
   }

   /** @return the row at the index, or null out of range */
   public R getRowObject(int row) {
      return this.getRowAt(row, NONE);
   }

   public R getRowNode(int row, int column) {
      return this.getRowAt(row, column);
   }

   public R valueAt(int row, int column) {
      return this.getRowAt(row, column);
   }

   /** @return the index of the row, or -1 */
   public int rowIndexOf(Object row) {
      return this.rows.indexOf(row);
   }

   /** @return the index of the row, or -1 */
   public int rowOf(Object row) {
      return rowIndexOf(row);
   }

   /** Styles the renderer component of the cell as the column renders it. */
   public void applyCellStyle(JTable table, Component c, int row, int column, boolean isSelected, boolean hasFocus) {
      this.prepareRenderer(table, c, row, column, isSelected, hasFocus);
   }

   /** @return the metrics of the rows, which columns of metrics fill */
   public RowMetrics getRowMetrics() {
      return this.rowMetrics;
   }

   /** @return the model column of the last cell whose value was edited, or -1 */
   public int getEditingModelColumn() {
      return this.editedColumn;
   }

   /** @return the row at the index; the column index is not used */
   public R getItemAt(int row, int column) {
      return this.getRowAt(row, column);
   }

   /** @return the row of the cell, as the combo legs model reads it; the column index is not used */
   public R getRowItem(int row, int column) {
      return this.getRowAt(row, column);
   }

   public IColumn getColumn(int column, int row) {
      return this.getColumnAt(column, row);
   }

   /** @return the row of the cell the mouse is in, or -1 */
   public int getLastRow() {
      return this.anchorRow;
   }

   /** @return the model column of the cell the mouse is in, or -1 */
   public int getLastColumn() {
      return this.anchorColumn;
   }

   /** @return the height the row adds to the table's row height; plain rows add none */
   public int getRowHeight(R row) {
      return 0;
   }

   public void renderCell(JTable table, Component c, int row, int column, boolean isSelected, boolean hasFocus) {
      this.prepareRenderer(table, c, row, column, isSelected, hasFocus);
   }

   public void renderEditor(Component c, int row, int column, boolean isSelected) {
      this.prepareEditor(c, row, column, isSelected);
   }

   public void mousePressed(int row, int column, MouseEvent e) {
      // Comes without a handler, so the column's mousePressed gets null as its handler on this
      // path.
      this.onMousePressed(null, row, column, e);
   }

   public void mouseReleased(int row, int column, MouseEvent e) {
      // Like mousePressed, passes a null handler on to the column.
      this.onMouseReleased(null, row, column, e);
   }

   /** Columns hear drags in their RowItemTable form only, so plain rows ignore them. */
   protected void mouseDragged(MouseHandler handler, int row, int column, MouseEvent e) {
   }

   protected void mouseExited(MouseHandler handler, int row, int column, MouseEvent e) {
      this.onMouseExited(row, column, e);
   }

   /**
    * @return true when the model handles the event itself instead of a cell editor; plain models
    *         hand every event on to the editor
    */
   public boolean canEdit(MouseHandler handler, int row, int column, EventObject event) {
      return false;
   }

   /** A double click reaches the column like a click; the column reads the click count. */
   public void onCellDoubleClicked(int row, int column, MouseEvent e) {
      this.onMouseClicked(row, column, e);
   }

   /** A right click selects the cell; the column hears it like a click. */
   public void onCellSelected(int row, int column, MouseEvent e) {
      this.onMouseClicked(row, column, e);
   }

   /** Moves the anchor to the cell under the mouse, or clears it when the mouse is over no cell. */
   public void onMouseMoved(MouseHandler handler, MouseEvent e) {
      // The row from rowAtPoint is used as it is, while the view column is turned into a model
      // column before the anchor takes it.
      int row = handler.rowAtPoint(e.getPoint());
      int view = handler.columnAtPoint(e.getPoint());
      if (row < 0 || view < 0) {
         this.exitCell(handler, e);
      } else {
         this.enterCell(handler, row, handler.convertColumnIndexToModel(view), e);
      }
   }

   public final void enterCell(MouseHandler handler, int row, int column, MouseEvent event) {
      // For the cell already anchored this calls moveAnchor, which returns at once for the same
      // cell, so re-entering a cell changes nothing and fires no cellEntered.
      if (row == this.anchorRow && column == this.anchorColumn) {
         this.moveAnchor(handler, row, column, event);
         return;
      }

      int columns = this.getColumnCount();
      // Clamps an anchor column left beyond a shrunk column set before it becomes the previous
      // column; for example, with five columns an anchor of 7 becomes 4, and with none it becomes
      // 0.
      if (this.anchorColumn >= columns) {
         columns = columns > 0 ? columns - 1 : 0;
         this.anchorColumn = columns;
      }

      // The old anchor is saved as the previous cell before the new one is set, so onCellEntered
      // can send cellExited to the cell left.
      this.previousRow = this.anchorRow;
      this.previousColumn = this.anchorColumn;
      this.anchorRow = row;
      this.anchorColumn = column;
      this.onCellEntered(handler, row, column, event);
   }

   public final void moveAnchor(MouseHandler handler, int row, int column, MouseEvent event) {
      // Same bookkeeping as enterCell, but it ends in onAnchorMoved, which does nothing here, so
      // columns hear no enter or exit events from this path.
      if (row == this.anchorRow && column == this.anchorColumn) {
         return;
      }

      int columns = this.getColumnCount();
      if (this.anchorColumn >= columns) {
         columns = columns > 0 ? columns - 1 : 0;
         this.anchorColumn = columns;
      }

      this.previousRow = this.anchorRow;
      this.previousColumn = this.anchorColumn;
      this.anchorRow = row;
      this.anchorColumn = column;
      this.onAnchorMoved(handler, row, column, event);
   }

   public void exitCell(MouseHandler handler, MouseEvent event) {
      // The column hears cellExited only when both anchor parts are set and the anchored row still
      // exists, since rows may have been removed after the mouse entered.
      if (this.anchorColumn != -1 && this.anchorRow != -1) {
         if (this.anchorRow < this.getRowCount()) {
            IColumn column = this.getColumnAt(this.anchorColumn, this.anchorRow);
            if (column != null) {
               Object value = this.getRowAt(this.anchorRow, this.anchorColumn);
               column.cellExited(handler, this, value, event);
            }
         }

         // Both branches clear the anchor, so after any exit the model has no anchor cell.
         this.anchorRow = -1;
      } else {
         this.anchorRow = -1;
      }

      this.anchorColumn = -1;
   }

   protected void onAnchorMoved(MouseHandler handler, int row, int column, MouseEvent event) {
   }

   protected void onCellEntered(MouseHandler handler, int row, int i, MouseEvent event) {
      IColumn column;
      // leave the previously entered cell first, if there was one
      if (this.previousColumn == -1) {
         column = this.getColumnAt(i, row);
      } else if (this.previousRow != -1) {
         column = this.getColumnAt(this.previousColumn, this.previousRow);
         if (column != null) {
            // A previous row that was removed gives a null row object, and the column's cellExited
            // receives that null.
            Object rowValue = this.getRowAt(this.previousRow, this.previousColumn);
            column.cellExited(handler, this, rowValue, event);
         }

         column = this.getColumnAt(i, row);
      } else {
         column = this.getColumnAt(i, row);
      }

      if (column != null) {
         Object value = this.getRowAt(row, i);
         column.cellEntered(handler, this, value, event);
      }
   }

   public void onMousePressed(MouseHandler handler, int row, int column, MouseEvent event) {
      IColumn column2 = this.getColumnAt(column, row);
      if (column2 != null) {
         Object rowValue = this.getRowAt(row, column);
         column2.mousePressed(handler, this, rowValue, event);
      }
   }

   public void onMouseReleased(MouseHandler handler, int row, int column, MouseEvent event) {
      IColumn column2 = this.getColumnAt(column, row);
      if (column2 != null) {
         Object rowValue = this.getRowAt(row, column);
         column2.mouseReleased(handler, this, rowValue, event);
      }
   }

   public void onMouseEntered(int row, int i, MouseEvent event) {
      IColumn ren = this.getColumnAt(i, row);
      if (ren != null) {
         Object value = this.getRowAt(row, i);
         ren.mouseEntered(this, value, event);
      }
   }

   public void onMouseExited(int row, int col, MouseEvent event) {
      IColumn column2 = this.getColumnAt(col, row);
      if (column2 != null) {
         Object rowValue = this.getRowAt(row, col);
         column2.mouseExited(this, rowValue, event);
      }
   }

   public void onHeaderClicked(MouseHandler handler, MouseEvent e, int col) {
      IColumn column2 = this.getColumnAt(col, -1);
      if (column2 != null) {
         column2.headerClicked(handler, e);
      }
   }

   @Override
   public String getHeaderToolTip(JTable table, int column, MouseEvent event) {
      // A negative column, such as the space beyond the last header, has no tooltip.
      IColumn ren = column < 0 ? null : this.getColumnAt(column, -1);
      if (ren instanceof PublishRunnable && event != null) {
         PublishRunnable pm = (PublishRunnable)ren;
         int vlCol = ComponentFactory.subColumnAt(table, column, event.getX());
         // Integer.MAX_VALUE from subColumnAt means the x position hit no sub column, so the
         // parent column's tooltip is kept.
         boolean fixed = vlCol != Integer.MAX_VALUE;
         ren = fixed ? pm.getSubColumn(table, vlCol) : ren;
      }

      if (ren == null) {
         return null;
      } else {
         return ren.getHeaderToolTipText(this);
      }
   }

   /** The tooltip of a cell, as the table asks for it; models override this to give their own. */
   public String getToolTipText(int row, int column, MouseEvent event) {
      return this.getToolTip(row, column, event);
   }

   public String getToolTip(int row, int column, MouseEvent event) {
      String toolTip = null;
      IColumn col = this.getColumnAt(column, row);
      if (col == null) {
         return null;
      } else {
         Object value = this.getRowAt(row, column);
         // The decorator's tooltip wins; the column's own tooltip is used only when the decorator
         // gives none with text.
         toolTip = col.getCellDecorator().getToolTip(this, value, event, col);
         if (!Log.hasText(toolTip)) {
            toolTip = col.getToolTip(this, value, event);
         }

         if (col instanceof ToolTipDecorator) {
            // Runs on whichever tooltip was picked, even null, so a decorating column may add text
            // where there was none.
            toolTip = ((ToolTipDecorator)col).decorateToolTip(toolTip, col, value);
         }

         return toolTip;
      }
   }

   @Override
   public int indexOfRow(R row) {
      return this.rows.indexOf(row);
   }

   public final void enqueueRowUpdate(R rowData) {
      // After destroy the update is dropped, so a late refresh can't fire events on a dead model.
      if (!this.destroyed) {
         // small tables on the event thread, or without a queue, are refreshed directly
         if (this.updateQueue == null || SwingUtilities.isEventDispatchThread() && this.getRowCount() < 200) {
            this.refreshRow(rowData);
         } else {
            // Instead of queuing past the limit, the queue is emptied and one full refresh is
            // posted; for example, a 1001st pending update replaces all those pending with one
            // refresh of every row.
            if (this.updateQueue.pendingCount() > 1000) {
               if (Log.isDebug()) {
                  Log.debug("Invalidate ALL is posted instead of 1000 events");
               }

               this.updateQueue.clear();
               this.scheduleRefresh();
            } else {
               this.updateQueue.add(rowData);
            }
         }
      }
   }

   protected void scheduleRefresh() {
      Log.invokeLater(this.refreshTask);
   }

   protected void refreshRow(R rowData) {
      // A row no longer in the store gives -1, and updateRow then fires no event.
      int row = this.indexOfRow(rowData);
      this.updateRow(row);
   }

   public void updateRow(int i) {
      // Even when no row is fired, the tooltip kit is disposed, so each refresh request clears it.
      if (i != -1) {
         this.fireTableRowsUpdated(i, i);
      }

      TooltipUpdateKit.INSTANCE.dispose();
   }

   public void updateAllRows() {
      // Fires one update event per row, each going through fireTableChanged; a table of 300 rows
      // sends 300 events.
      for (int i = 0; i < this.getRowCount(); i++) {
         this.updateRow(i);
      }
   }

   public final void addAllRows(MessageSink<R> rows) {
      for (R data : rows) {
         this.addRow(data);
      }
   }

   public final int addRow(R rowData) {
      // Appends at the end of the store and returns the index the store used; no table event is
      // fired here.
      return this.insertRow(rowData, this.rows.size());
   }

   public int insertRow(R rowData, int row) {
      // -1 means append; the store's insert gives back the index actually used, and that index is
      // what the overlays and the caller see.
      if (row == -1) {
         row = this.rows.size();
      }

      int value = this.rows.insert(row, rowData);
      // Only JtsRow rows reach the overlays; other rows are added silently, and neither row
      // listeners nor table listeners are told here.
      if (rowData instanceof JtsRow) {
         for (OverlineModel<R> overlay : this.overlays.values()) {
            overlay.rowAdded(value, rowData);
         }
      }

      return value;
   }

   public boolean moveRowUp(int selectedRow) {
      // The first row can't move up and an index past the end is refused, both returning false.
      // For selectedRow 3, row 3 is removed and put back at 2, and rows 2 to 3 are fired as
      // updated.
      if (selectedRow <= 0 || selectedRow >= this.rows.size()) {
         return false;
      } else {
         R rowToMove = this.rows.remove(selectedRow);
         this.rows.insert(selectedRow - 1, rowToMove);
         this.fireTableRowsUpdated(selectedRow - 1, selectedRow);
         return true;
      }
   }

   public boolean moveRowDown(int selectedRow) {
      // moveRowDown(i) is moveRowUp(i + 1); with five rows, moveRowDown(4) returns false and
      // moveRowDown(2) swaps rows 2 and 3.
      return selectedRow < 0 || selectedRow >= this.rows.size() - 1 ? false : this.moveRowUp(selectedRow + 1);
   }

   public R removeRowAt(int i) {
      // The inline tracker and overlays are told only for JtsRow rows; no table event is fired, so
      // the caller must fire one.
      R removed = this.rows.remove(i);
      if (this.inlineRenderer != null && removed instanceof JtsRow) {
         this.inlineRenderer.rowRemoved(i, (JtsRow)removed);
      }

      if (removed instanceof JtsRow) {
         for (OverlineModel<R> overlay : this.overlays.values()) {
            overlay.rowRemoved(i, removed);
         }
      }

      return removed;
   }

   public void resetOverlays() {
      for (OverlineModel<R> overlay : this.overlays.values()) {
         overlay.reset();
      }
   }

   public final int removeRow(R rowData) {
      return this.detachRow(rowData, -1);
   }

   public int detachRow(R rowData, int row) {
      // The index is looked up before the row is removed, so it is the one the row had; a row not
      // in the store gives -1, and that -1 is passed on and returned.
      if (row < 0) {
         row = this.indexOfRow(rowData);
      }

      this.rows.remove(rowData);
      if (this.inlineRenderer != null && rowData instanceof JtsRow) {
         this.inlineRenderer.rowRemoved(row, (JtsRow)rowData);
      }

      if (rowData instanceof JtsRow) {
         for (OverlineModel<R> overlay : this.overlays.values()) {
            overlay.rowRemoved(row, rowData);
         }
      }

      return row;
   }

   public void clearRows() {
      this.rows.clear();
   }

   public void setRows(MessageSink<R> rows) {
      // Swapping in a different store first empties the old one from its last row down, so each
      // removeRowAt index stays valid and every removed JtsRow reaches the inline tracker and
      // overlays.
      if (rows != this.rows) {
         if (this.rows != null && this.allowsRowRemoval()) {
            for (int i = this.rows.size() - 1; i >= 0; i--) {
               this.removeRowAt(i);
            }
         }

         this.rows = rows;
      }

      // Fired even when the same store is passed again, so calling setRows with the current rows
      // refreshes the whole table.
      this.fireTableDataChanged();
   }

   public boolean allowsRowRemoval() {
      // Returning false keeps the old store's rows in it when setRows replaces the store, and the
      // trackers and overlays hear no removals.
      return true;
   }

   public void sortRows(Comparator<R> comparator) {
      // Sorts the list the store gives through asList and fires no table event; the caller must
      // fire one for the table to repaint.
      Collections.sort(this.rows.asList(), comparator);
   }

   @Override
   public Iterator<R> iterator() {
      return this.rows.iterator();
   }

   public final boolean isRowValid(int i) {
      return i >= 0 && i < this.getRowCount();
   }

   public int[] getColumnWidths() {
      // The array has one slot per model column, each holding that column's width, in column
      // order.
      int[] lengths = new int[this.getColumnCount()];

      for (int i = 0; i < this.getColumnCount(); i++) {
         IColumn c = this.getColumnAt(i, -1);
         lengths[i] = c.getWidth();
      }

      return lengths;
   }

   public final void replaceRow(int rowIndex, R rowData) {
      // Overlays hear a removal and then an add at the same index; no table event is fired.
      this.removeRowAt(rowIndex);
      this.insertRow(rowData, rowIndex);
   }

   public boolean handleEvent(MouseHandler handler, int column, int row, EventObject event) {
      return false;
   }

   @Override
   public void fireTableChanged(TableModelEvent e) {
      // Table listeners hear the event first; the sort handler, inline tracker and overlays follow
      // with the row range worked out below.
      super.fireTableChanged(e);
      int firstRow = e.getFirstRow();
      // deletes and inserts affect everything up to the last row
      int lastRow = e.getType() != TableModelEvent.DELETE ? e.getType() == TableModelEvent.INSERT ? this.getRowCount() - 1 : e.getLastRow() : this.getRowCount() - 1;
      if (this.sortHandler != null) {
         this.sortHandler.rowsChanged(firstRow, lastRow);
      }

      if (this.inlineRenderer != null) {
         this.inlineRenderer.rowsChanged(firstRow, lastRow);
      }

      for (OverlineModel<R> overlay : this.overlays.values()) {
         overlay.rowsChanged(firstRow, lastRow);
      }
   }

   public final void notifyRowRemoved(R rowData) {
      // Passes -1 so fireRowRemoved looks the index up itself.
      this.fireRowRemoved(rowData, -1);
   }

   public void fireRowRemoved(R rowData, int i) {
      if (rowData instanceof JtsRow) {
         // The index is looked up only for JtsRow rows, and after the row was removed from the
         // store that lookup gives -1.
         if (i == -1) {
            i = this.indexOfRow(rowData);
         }

         for (OverlineModel<R> overlay : this.overlays.values()) {
            overlay.rowRemoved(i, rowData);
         }
      }

      // Row listeners are told for every row type, after the overlays.
      for (RowListener<R> listener : this.rowListeners) {
         listener.onRowRemoved(rowData);
      }
   }

   public void notifyRowAdded(R rowData) {
      // Only row listeners are told; insertRow doesn't call this, so callers that add rows call it
      // themselves.
      for (RowListener<R> listener : this.rowListeners) {
         listener.onRowAdded(rowData);
      }
   }

   @Override
   public void removeListener(TableModelListener editor) {
      this.removeTableModelListener(editor);
   }

   public void fireModelChanged() {
      // Goes straight to AbstractTableModel, skipping the override above, so the sort handler,
      // inline tracker and overlays don't hear this event.
      super.fireTableChanged(new DataChangedEvent(this));
   }
}
