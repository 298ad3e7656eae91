package veldaren.table.sparse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import jclient.Position;

import jcolumn.AttributeColumn;
import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;
import jcolumn.OrderColumns;
import jcolumn.TickerColumns;

import norrivio.Attribute;

import pelbetec.HotkeyEvent;

/**
 * The model of a sparse table: the columns of a layout laid out as a grid of cells, a row for
 * each column in a vertical layout, or a single row of them in a horizontal one, all showing the
 * values of one position.
 */
public class SparseTableModel
  extends SparseReport
{
  /** Which columns of a layout a sparse table shows. */
  public enum SparseTableLayoutStyle
  {
    /** The market data columns, in either orientation. */
    TICKER(true),
    /** The order columns of an order ticket, always one row. */
    ORDER(false);
    
    private final boolean m_orientable;
    
    private SparseTableLayoutStyle(boolean orientable)
    {
      this.m_orientable = orientable;
    }
    
    public boolean supportLayoutOrientation()
    {
      return this.m_orientable;
    }
    
    /** A new, empty set of the columns of this style. */
    public Columns newColumns()
    {
      return this == TICKER ? new TickerColumns() : new OrderColumns();
    }
    
    /** The layout's own column set of this style: changes to it change the layout. */
    public Columns columns(Layout layout)
    {
      return this == TICKER ? layout.getTickerColumns() : layout.getOrderColumns();
    }
    
    /** A new column of the id, of this style's kind. */
    public Column copyByColId(int id)
    {
      return newColumns().createColumn(id);
    }
  }
  
  private final SparseTableLayoutStyle m_style;
  private final SparseTableGroup m_group;
  private final List<Column> m_columns = new ArrayList<Column>();
  private Layout m_layout;
  private SparseCellRenderer m_renderer;
  private SparseDataModel m_dataModel;
  private Position m_row;
  private boolean m_vertical;
  private final List<Consumer<HotkeyEvent>> m_eventListeners = new CopyOnWriteArrayList<Consumer<HotkeyEvent>>();
  
  public SparseTableModel(SparseTableLayoutStyle style, Layout layout, SparseTableGroup group)
  {
    this.m_style = style;
    this.m_group = group;
    setLayout(layout);
  }
  
  public SparseTableLayoutStyle getStyle()
  {
    return this.m_style;
  }
  
  public SparseTableGroup getGroup()
  {
    return this.m_group;
  }
  
  public Layout getLayout()
  {
    return this.m_layout;
  }
  
  /** Takes the visible columns of the layout, in its orientation, and tells the listeners. */
  public void setLayout(Layout layout)
  {
    this.m_layout = layout;
    this.m_columns.clear();
    if (layout != null)
    {
      this.m_columns.addAll(this.m_style.columns(layout).visibleColumns());
      this.m_vertical = this.m_style.supportLayoutOrientation() && layout.getOrientation() != null
          && layout.getOrientation().vertical();
    }
    fireTableStructureChanged();
  }
  
  public boolean isVertical()
  {
    return this.m_vertical;
  }
  
  public SparseCellRenderer getRenderer()
  {
    return this.m_renderer;
  }
  
  public void setRenderer(SparseCellRenderer renderer)
  {
    this.m_renderer = renderer;
    fireTableDataChanged();
  }
  
  public SparseDataModel getDataModel()
  {
    return this.m_dataModel;
  }
  
  void setDataModel(SparseDataModel dataModel)
  {
    this.m_dataModel = dataModel;
  }
  
  public Position getRow()
  {
    return this.m_row;
  }
  
  @Override
  public Position getPosition()
  {
    return this.m_row;
  }
  
  public void setRow(Position row)
  {
    this.m_row = row;
    fireTableDataChanged();
  }
  
  @Override
  public int getRowCount()
  {
    return this.m_vertical ? this.m_columns.size() : 1;
  }
  
  @Override
  public int getColumnCount()
  {
    return this.m_vertical ? 1 : this.m_columns.size();
  }
  
  @Override
  public String getColumnName(int column)
  {
    Column c = getColumnAt(0, column);
    return c != null ? c.getHeaderText() : super.getColumnName(column);
  }
  
  /** The layout column shown in the cell, or null outside the grid. */
  public Column getColumnAt(int row, int column)
  {
    int index = this.m_vertical ? (column == 0 ? row : -1) : (row == 0 ? column : -1);
    return index >= 0 && index < this.m_columns.size() ? this.m_columns.get(index) : null;
  }
  
  /** The position of the column among the model's columns, or -1. */
  public int indexOf(Column column)
  {
    return this.m_columns.indexOf(column);
  }
  
  public int rowOf(Column column)
  {
    int index = indexOf(column);
    return index < 0 ? -1 : (this.m_vertical ? index : 0);
  }
  
  public int columnOf(Column column)
  {
    int index = indexOf(column);
    return index < 0 ? -1 : (this.m_vertical ? 0 : index);
  }
  
  /** The column that edits the attribute, or null when the layout shows none. */
  public Column findColumn(Attribute attribute)
  {
    for (Column column : this.m_columns) {
      if (column instanceof AttributeColumn && attribute.equals(((AttributeColumn)column).getAttribute())) {
        return column;
      }
    }
    return null;
  }
  
  @Override
  public Object getValueAt(int row, int column)
  {
    Column c = getColumnAt(row, column);
    return c == null || this.m_row == null ? null : c.value(this.m_row);
  }
  
  @Override
  public boolean isCellEditable(int row, int column)
  {
    Column c = getColumnAt(row, column);
    return c != null && this.m_row != null && c.isEditable(null, this.m_row);
  }
  
  /** Listens to the events that the table's cells post, such as a click on a price. */
  public void addEventListener(Consumer<HotkeyEvent> listener)
  {
    this.m_eventListeners.add(listener);
  }
  
  /**
   * Hands an event of a cell to the listeners: an immediate event at once, any other after the
   * event being dispatched, on the event dispatch thread.
   */
  public void postEvent(final HotkeyEvent event)
  {
    if (event.isImmediate()) {
      fireEvent(event);
    } else {
      SwingUtilities.invokeLater(() -> fireEvent(event));
    }
  }
  
  private void fireEvent(HotkeyEvent event)
  {
    for (Consumer<HotkeyEvent> listener : this.m_eventListeners) {
      if (event.isConsumed()) {
        return;
      }
      listener.accept(event);
    }
  }
  
  public void destroy()
  {
    this.m_eventListeners.clear();
    this.m_columns.clear();
    this.m_row = null;
    this.m_dataModel = null;
    this.m_renderer = null;
  }
}
