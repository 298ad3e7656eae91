package veldaren.table.sparse;

import java.awt.event.MouseEvent;

import jclient.QuoteRow;

/**
 * A column of a sparse table that follows the mouse over its cells.
 */
public interface SparseMouseListener
{
  void onMouseMoved(QuoteRow row, MouseEvent mouseEvent);
  
  void onMouseLeft(QuoteRow row, MouseEvent mouseEvent);
  
  void onMouseOver(QuoteRow row, MouseEvent mouseEvent);
  
  void onMousePressed(QuoteRow row, MouseEvent mouseEvent);
  
  void onMouseReleased(QuoteRow row, MouseEvent mouseEvent);
  
  void onMouseDragged(QuoteRow row, MouseEvent mouseEvent);
}
