package feature.blotter;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jcolumn.Column;

import jtable.layout.LayoutTable;

/** 
 * Installs the header renderer on template quantity columns.
 */
public final class ColumnSortRenderer extends JLabel implements TableCellRenderer 
{
  /**
   * Static state is shared by every instance and every table using this renderer.
   */
  private static boolean sorting;
  private static int columnWidth;
  private static Point dragPoint;
  private static TableCellRenderer headerRenderer;

  public static boolean isSorting()
  {
    return sorting;
  }

  public static Point getDragPoint()
  {
    return dragPoint;
  }

  public static void setSorting(boolean sorting)
  {
	  ColumnSortRenderer.sorting = sorting;
  }

  /**
   * @param table  the <code>JTable</code>.
   * @param value  the value to assign to the cell at<code>[rowIndex, vColIndex]</code>.
   * @param isSelected true if cell is selected.
   * @param hasFocus true if cell has focus.
   * @param rowIndex the row of the cell to render.
   * @param vColIndex the column of the cell to render.
   * @return this renderer for a template quantity column, otherwise null.
   */
  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int vColIndex) 
  {
      // Returns null for any column that is not a template quantity column, so callers need their
      // own fallback.
      int col = table != null ? findTemplateColumn(table, vColIndex) : -1;
      if ((table != null) && (col != -1)) // only for template quantity columns.
      {      
          TableColumnModel tm = table.getColumnModel();
          TableColumn column = tm.getColumn(col);

          // Keeps the width of the last template column rendered, readable through getColumnWidth.
          columnWidth = column.getWidth();
    	  
          // Installs the single shared BlotterCellRenderer as that column's header renderer.
          column.setHeaderRenderer(headerRenderer);
          return this;
      }

      return null;
  }

  private int findTemplateColumn(JTable table, int vColIndex) 
  {
	  // The table must be a LayoutTable; any other table throws ClassCastException here.
	  Column col = ((LayoutTable) table).getColumn(vColIndex, 0);
	  
	  return (col instanceof TemplateQuantityColumn) ? vColIndex : -1;
  }
  
  static
  {
	  headerRenderer = new BlotterCellRenderer();
  }

  static boolean isSortingEnabled()
  {
	return sorting;  
  }
  
  static int getColumnWidth()
  {
    return columnWidth;
  }
  
/**
 * Returns its argument so the call can be used inline.
 */
static Point setDragPoint(Point dragPoint)
{
	ColumnSortRenderer.dragPoint = dragPoint;
	return dragPoint;
}

static Point getDragOrigin()
{
	return dragPoint;
}
}
