package veldaren.table.sparse;

import java.awt.event.MouseEvent;

import jtable.basic.TableContext;

/**
 * A column of a sparse table that gives the tooltips of its cells.
 */
public interface SparseTooltipSource
{
  boolean supportsTooltip();
  
  String getToolTip(TableContext model, Object appData, MouseEvent mouseEvent);
}
