package veldaren.table.sparse;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Position;
import jclient.RowBase;

import jcolumn.Column;

import jtable.basic.RowModel;
import jtable.basic.TableHost;

import trader.common.quote.QuoteSource;

/**
 * A table that shows one position spread over a grid of cells, as its sparse model lays the
 * columns of a layout out. Cells are drawn by the model's sparse renderer, edited by their
 * columns' editors, and the table can size itself to a number of visible rows.
 */
public class SparseTable
  extends JTable
  implements TableHost
{
  /** How rows grow when the table is taller than its rows. */
  public enum ElasticRowMode
  {
    /** Rows keep their height. */
    NONE,
    /** Rows share the spare height. */
    FILL
  }
  
  /** The spacing between cells of a table that is not compact. */
  private static final int CELL_SPACING = 4;
  
  private static int s_standardMode = 1;
  private static int s_alternateMode = 0;
  private static int s_selectionFlag = 1;
  private static int s_orientation = 0;
  
  private SparseTableModel m_sparseModel;
  private SparseTableGroup m_group;
  private ElasticRowMode m_elasticRowMode = ElasticRowMode.FILL;
  private JTableHeader m_hiddenHeader;
  private boolean m_headerShown = true;
  private boolean m_autoScroll = true;
  private boolean m_compact;
  private int m_columnMargin;
  private boolean m_clickToEdit;
  private boolean m_editable = true;
  private boolean m_updating;
  private int m_visibleRows;
  private QuoteSource m_quoteSource;
  private Column m_linkColumn;
  private Dimension m_acknowledgedSize;
  private final SparseTableContext m_context = new SparseTableContext();
  
  public SparseTable(SparseTableModel model)
  {
    super(model);
    this.m_sparseModel = model;
    setShowGrid(false);
    this.m_context.setTable(this);
    MouseAdapter columnEvents = new MouseAdapter()
    {
      @Override
      public void mouseMoved(MouseEvent e)
      {
        SparseTable.this.m_linkColumn = columnAt(SparseTable.this, e.getPoint());
      }
      
      @Override
      public void mouseClicked(MouseEvent e)
      {
        Column column = columnAt(SparseTable.this, e.getPoint());
        if (column instanceof SparseClickListener) {
          ((SparseClickListener)column).onClick(SparseTable.this.m_context, SparseTable.this.m_sparseModel.getRow(), e);
        }
      }
    };
    addMouseListener(columnEvents);
    addMouseMotionListener(columnEvents);
  }
  
  /** What the table's columns see of it while they handle its events. */
  public SparseTableContext getContext()
  {
    return this.m_context;
  }
  
  @Override
  public String getToolTipText(MouseEvent e)
  {
    Column column = columnAt(this, e.getPoint());
    if (column instanceof SparseTooltipSource && ((SparseTooltipSource)column).supportsTooltip()) {
      return ((SparseTooltipSource)column).getToolTip(this.m_context, this.m_sparseModel.getRow(), e);
    }
    return super.getToolTipText(e);
  }
  
  @Override
  public Point getToolTipLocation(MouseEvent e)
  {
    Column column = columnAt(this, e.getPoint());
    return column instanceof SparsePopupLocator ? ((SparsePopupLocator)column).getPopupLocation(e) : super.getToolTipLocation(e);
  }
  
  /** Flag of the normal code path of the package; non-zero. */
  public static int standardMode()
  {
    return s_standardMode;
  }
  
  /** Flag of the package's alternate code path; zero. */
  public static int alternateMode()
  {
    return s_alternateMode;
  }
  
  /** Flag of the editor selection path; non-zero. */
  public static int selectionFlag()
  {
    return s_selectionFlag;
  }
  
  /** The orientation flag of grid layouts; zero. */
  public static int orientation()
  {
    return s_orientation;
  }
  
  /** The layout column in the cell under the point, or null. */
  public static Column columnAt(SparseTable table, Point point)
  {
    int row = table.rowAtPoint(point);
    int column = table.columnAtPoint(point);
    if (row < 0 || column < 0) {
      return null;
    }
    return table.m_sparseModel.getColumnAt(table.convertRowIndexToModel(row), table.convertColumnIndexToModel(column));
  }
  
  /** Ends the edit in progress: it keeps the value where the editor accepts it, else drops it. */
  public static void finishEditing(SparseTable table)
  {
    TableCellEditor editor = table.getCellEditor();
    if (editor != null && !editor.stopCellEditing()) {
      editor.cancelCellEditing();
    }
  }
  
  /** The application the table shows its data for. */
  public static ClientApp getHost(SparseTable table)
  {
    return ClientApp.getInstance();
  }
  
  /** The column last under the mouse: hyperlinks in the table are handed to it. */
  public static Column getLinkColumn(SparseTable table)
  {
    return table.m_linkColumn;
  }
  
  public SparseTableModel getSparseModel()
  {
    return this.m_sparseModel;
  }
  
  public SparseReport getCurrentReport()
  {
    return this.m_sparseModel;
  }
  
  @Override
  public RowModel rowModel()
  {
    return new RowModel()
    {
      @Override
      public int getRowCount()
      {
        return SparseTable.this.getRowCount();
      }
      
      @Override
      public Object valueAt(int row, int column)
      {
        return SparseTable.this.getValueAt(row, column);
      }
    };
  }
  
  void setGroup(SparseTableGroup group)
  {
    this.m_group = group;
  }
  
  /** True while the table or its group holds updates back. */
  public boolean isUpdating()
  {
    return this.m_updating || (this.m_group != null && this.m_group.isLocked());
  }
  
  public void setUpdating(boolean updating)
  {
    this.m_updating = updating;
  }
  
  public void setElasticRowMode(ElasticRowMode mode)
  {
    this.m_elasticRowMode = mode;
    revalidate();
  }
  
  public ElasticRowMode getElasticRowMode()
  {
    return this.m_elasticRowMode;
  }
  
  @Override
  public boolean getScrollableTracksViewportHeight()
  {
    return this.m_elasticRowMode == ElasticRowMode.FILL && getParent() != null
        && getPreferredSize().height < getParent().getHeight();
  }
  
  /** Shows or hides the column header. */
  public void setHeaderShown(boolean shown)
  {
    if (shown == this.m_headerShown) {
      return;
    }
    this.m_headerShown = shown;
    if (shown)
    {
      setTableHeader(this.m_hiddenHeader);
      this.m_hiddenHeader = null;
    }
    else
    {
      this.m_hiddenHeader = getTableHeader();
      setTableHeader(null);
    }
    configureEnclosingScrollPane();
  }
  
  public boolean isHeaderShown()
  {
    return this.m_headerShown;
  }
  
  /** Whether the table is meant to sit in a scroll pane. */
  public void setAutoScroll(boolean autoScroll)
  {
    this.m_autoScroll = autoScroll;
  }
  
  public boolean isScrollable()
  {
    return this.m_autoScroll;
  }
  
  /** A compact table leaves no spacing between the cells of a row. */
  public void setCompact(boolean compact)
  {
    if (!this.m_compact) {
      this.m_columnMargin = getColumnModel().getColumnMargin();
    }
    this.m_compact = compact;
    setIntercellSpacing(new Dimension(compact ? 0 : this.m_columnMargin, compact ? 0 : 1));
    revalidate();
  }
  
  /** The spacing that follows the cell in its row. */
  public int getCellSpacing(int row, int column)
  {
    return this.m_compact ? 0 : CELL_SPACING;
  }
  
  /** With click to edit, a single click starts an edit; else it takes two. */
  public void setClickToEdit(boolean clickToEdit)
  {
    this.m_clickToEdit = clickToEdit;
  }
  
  public void setEditable(boolean editable)
  {
    if (!editable && isEditing()) {
      finishEditing(this);
    }
    this.m_editable = editable;
  }
  
  @Override
  public boolean isCellEditable(int row, int column)
  {
    return this.m_editable && super.isCellEditable(row, column);
  }
  
  @Override
  public boolean editCellAt(int row, int column, EventObject e)
  {
    if (e instanceof MouseEvent && !this.m_clickToEdit && ((MouseEvent)e).getClickCount() < 2) {
      return false;
    }
    boolean editing = super.editCellAt(row, column, e);
    if (editing) {
      SwingUtilities.invokeLater(new EditorSelectTask(this));
    }
    return editing;
  }
  
  @Override
  public TableCellEditor getCellEditor(int row, int column)
  {
    Column c = this.m_sparseModel.getColumnAt(convertRowIndexToModel(row), convertColumnIndexToModel(column));
    Position position = this.m_sparseModel.getRow();
    TableCellEditor editor = c == null || position == null ? null : c.getEditor(null, position);
    return editor != null ? editor : super.getCellEditor(row, column);
  }
  
  @Override
  public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
  {
    Component component = super.prepareRenderer(renderer, row, column);
    SparseCellRenderer sparse = this.m_sparseModel.getRenderer();
    int modelRow = convertRowIndexToModel(row);
    int modelColumn = convertColumnIndexToModel(column);
    Column c = this.m_sparseModel.getColumnAt(modelRow, modelColumn);
    if (sparse != null && c != null) {
      Component cell = sparse.getCellComponent(modelRow, modelColumn, this.m_sparseModel.getRow(), c, component);
      if (cell != null) {
        component = cell;
      }
    }
    return component;
  }
  
  /** Rows are indented by the left inset that the sparse renderer gives their cells. */
  public boolean isRowIndented()
  {
    return this.m_sparseModel.getRenderer() != null;
  }
  
  public int getRowIndent(int row, int column)
  {
    SparseCellRenderer sparse = this.m_sparseModel.getRenderer();
    Column c = this.m_sparseModel.getColumnAt(row, column);
    if (sparse == null || c == null) {
      return 0;
    }
    Insets insets = sparse.getCellInsets(this.m_sparseModel.getRow(), c);
    return insets != null ? insets.left : 0;
  }
  
  /** The bounds of the cell under the point, or null where there is no cell. */
  public Rectangle getCellBounds(Point point, boolean includeSpacing)
  {
    int row = rowAtPoint(point);
    int column = columnAtPoint(point);
    return row < 0 || column < 0 ? null : getCellRect(row, column, includeSpacing);
  }
  
  /** Sizes the viewport to show that many rows; 0 shows them all. */
  public void setVisibleRows(int rows)
  {
    this.m_visibleRows = rows;
    refreshRows();
  }
  
  /** The rows the table shows at once. */
  public int getVisibleRowCount()
  {
    int rows = getRowCount();
    return this.m_visibleRows > 0 ? Math.min(this.m_visibleRows, rows) : rows;
  }
  
  /** Whether the preferred size differs from the one acknowledged last by clearSizeChanged. */
  public boolean isSizeChanged()
  {
    return !getPreferredSize().equals(this.m_acknowledgedSize);
  }
  
  /** Acknowledges the current preferred size, so that isSizeChanged is false until it changes. */
  public void clearSizeChanged()
  {
    this.m_acknowledgedSize = getPreferredSize();
  }
  
  /** Takes the row count and heights again. */
  public void refreshRows()
  {
    Dimension size = getPreferredSize();
    int rows = this.m_visibleRows > 0 ? this.m_visibleRows : getRowCount();
    setPreferredScrollableViewportSize(new Dimension(size.width, rows * getRowHeight()));
    revalidate();
    repaint();
  }
  
  /** Builds the table columns again from the model and the layout's widths. */
  public void rebuildColumns()
  {
    if (isEditing()) {
      finishEditing(this);
    }
    createDefaultColumnsFromModel();
    for (int i = 0; i < getColumnModel().getColumnCount(); i++)
    {
      TableColumn column = getColumnModel().getColumn(i);
      Column c = this.m_sparseModel.getColumnAt(0, column.getModelIndex());
      if (c != null && c.getWidth() > 0) {
        column.setPreferredWidth(c.getWidth());
      }
    }
    refreshRows();
  }
  
  /** Drops an editor whose cell can no longer be edited, and repaints the one that stays. */
  public void refreshEditors()
  {
    if (!isEditing()) {
      return;
    }
    if (!isCellEditable(getEditingRow(), getEditingColumn())) {
      getCellEditor().cancelCellEditing();
    } else if (getEditorComponent() != null) {
      getEditorComponent().repaint();
    }
  }
  
  /** Repaints the cells, unless updates are held back: then once they are let go. */
  public void refreshView()
  {
    if (isUpdating()) {
      return;
    }
    repaint();
  }
  
  /** Tells the model's listeners that the values changed. */
  public void refreshModel()
  {
    this.m_sparseModel.fireTableDataChanged();
  }
  
  /** Shows the order again where it is the table's row. */
  public void refresh(OpenOrder order)
  {
    Position row = this.m_sparseModel.getRow();
    if (row != null && row.getOrder() == order) {
      this.m_sparseModel.fireTableRowsUpdated(0, Math.max(0, getRowCount() - 1));
    }
  }
  
  /** Shows the position again where it is the table's row. */
  public void refreshPosition(Position position, Instrument2 contract)
  {
    if (position == this.m_sparseModel.getRow()) {
      this.m_sparseModel.fireTableDataChanged();
    }
  }
  
  /** Attaches the contract to the row and shows the row again. */
  public void applyContract(RowBase row, Instrument2 contract)
  {
    row.attach(contract);
    refreshView();
  }
  
  public QuoteSource getQuoteSource()
  {
    return this.m_quoteSource;
  }
  
  public void setQuoteSource(QuoteSource quoteSource)
  {
    this.m_quoteSource = quoteSource;
    refreshView();
  }
  
  /** Ends the edit once focus has left the table for good. */
  public void removeEditorOnFocusLost()
  {
    SwingUtilities.invokeLater(new EditorFocusTask(this));
  }
  
  @Override
  public void setFont(Font font)
  {
    super.setFont(font);
    if (font != null && this.m_sparseModel != null) {
      refreshRows();
    }
  }
  
  public void destroy()
  {
    if (isEditing()) {
      getCellEditor().cancelCellEditing();
    }
    this.m_group = null;
    this.m_linkColumn = null;
    this.m_quoteSource = null;
  }
}
