package veldaren.table.sparse;

import jcolumn.Column;

/**
 * A column that, when packed, takes only the width its content needs.
 */
public class PackColumn
  extends Column
{
  private boolean m_packed;
  
  public PackColumn(int id, boolean packed)
  {
    super(id);
    this.m_packed = packed;
  }
  
  public boolean isPacked()
  {
    return this.m_packed;
  }
  
  public void setPacked(boolean packed)
  {
    this.m_packed = packed;
  }
}
