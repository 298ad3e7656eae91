package veldaren.table.sparse;

import jclient.Position;

import jtable.basic.BranchFlags;
import jtable.basic.TableColumns;

/**
 * The branch model of a sparse row: it holds the one position, its component, that the row
 * shows.
 */
public class ComponentHolder
  extends BranchFlags<Position>
  implements SparseModel
{
  private Position m_component;
  
  public ComponentHolder()
  {
    super(new TableColumns());
  }
  
  public static Position getComponent(ComponentHolder holder)
  {
    return holder.m_component;
  }
  
  public void setComponent(Position component)
  {
    this.m_component = component;
    fireTableDataChanged();
  }
}
