package veldaren.table.sparse;

import java.awt.Component;

import javax.swing.table.TableCellRenderer;

import jtable.basic.TableContext;

/**
 * A column of a sparse table that draws its cells itself: it gives the renderer and fills the
 * rendered component for the cell.
 */
public interface SparseCellRendererSource
{
  TableCellRenderer getCellRenderer(TableContext context);
  
  void updateCell(TableContext model, Object appData, Component component, boolean selected, boolean hasFocus);
}
