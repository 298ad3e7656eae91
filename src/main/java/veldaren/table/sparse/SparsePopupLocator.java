package veldaren.table.sparse;

import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * A column of a sparse table that places the popup of its cells: null where none shows.
 */
public interface SparsePopupLocator
{
  Point getPopupLocation(MouseEvent event);
}
