package veldaren.table.sparse;

import java.awt.event.MouseEvent;

import jtable.basic.TableContext;

/**
 * A column of a sparse table that handles clicks on its cells.
 */
public interface SparseClickListener
{
  void onClick(TableContext model, Object appData, MouseEvent mouseEvent);
}
