package veldaren.table.sparse;

import javax.swing.table.AbstractTableModel;

import jclient.Position;

import jcolumn.unit.PriceUnitEditor;

/**
 * The model of a sparse table: one position laid out over a grid of cells. Price editors ask it
 * to prepare them for the cell they are about to edit.
 */
public abstract class SparseReport
  extends AbstractTableModel
{
  /** The position whose values the cells show, or null while there is none. */
  public abstract Position getPosition();
  
  /**
   * Prepares a price editor for the cell at row and column: it is enabled only where the cell can
   * be edited.
   */
  public void prepareEditor(PriceUnitEditor editor, int row, int column, boolean selected)
  {
    editor.setEnabled(isCellEditable(row, column));
  }
}
