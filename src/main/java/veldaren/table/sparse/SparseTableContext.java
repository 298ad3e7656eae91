package veldaren.table.sparse;

import feature.font.FontType;

import jtable.basic.TableContext;

import trader.permticket.OrderEntryMode;

/**
 * What the columns of a sparse table see of it while they render and handle clicks: the table,
 * the font type it is drawn in and the mode of the order entry it belongs to.
 */
public class SparseTableContext
  implements TableContext
{
  private SparseTable m_table;
  private FontType m_fontType;
  private OrderEntryMode m_mode;
  private int m_cellState;
  
  @Override
  public SparseTable getTable()
  {
    return this.m_table;
  }
  
  public void setTable(SparseTable table)
  {
    this.m_table = table;
  }
  
  public FontType getFontType()
  {
    return this.m_fontType;
  }
  
  public void setFontType(FontType fontType)
  {
    this.m_fontType = fontType;
  }
  
  public OrderEntryMode getMode()
  {
    return this.m_mode;
  }
  
  public void setMode(OrderEntryMode mode)
  {
    this.m_mode = mode;
  }
  
  /** The state flags of the cell being rendered, which the columns rendered in it take on. */
  public int getCellState()
  {
    return this.m_cellState;
  }
  
  public void setCellState(int cellState)
  {
    this.m_cellState = cellState;
  }
}
