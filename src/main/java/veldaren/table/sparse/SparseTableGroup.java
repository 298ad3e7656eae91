package veldaren.table.sparse;

import java.util.ArrayList;
import java.util.List;

import jcolumn.Layout;

/**
 * The tables of one order entry that share a layout, and the bindings that feed them. Each
 * binding's context names the table the group shows; a locked group holds its tables' updates.
 */
public class SparseTableGroup
{
  private final List<SparseTableBinding> m_bindings = new ArrayList<SparseTableBinding>();
  private final List<SparseTable> m_tables = new ArrayList<SparseTable>();
  private Layout m_layout;
  private boolean m_locked;
  
  public Layout getLayout()
  {
    return this.m_layout;
  }
  
  public void setLayout(Layout layout)
  {
    this.m_layout = layout;
  }
  
  public void addBinding(SparseTableBinding binding)
  {
    this.m_bindings.add(binding);
    if (!this.m_tables.isEmpty()) {
      binding.getContext().setTable(this.m_tables.get(0));
    }
  }
  
  public void addTable(SparseTable table)
  {
    this.m_tables.add(table);
    table.setGroup(this);
    for (SparseTableBinding binding : this.m_bindings) {
      if (binding.getContext().getTable() == null) {
        binding.getContext().setTable(table);
      }
    }
  }
  
  public List<SparseTable> getTables()
  {
    return this.m_tables;
  }
  
  public boolean isLocked()
  {
    return this.m_locked;
  }
  
  /** Unlocking refreshes the tables that waited. */
  public void setLocked(boolean locked)
  {
    this.m_locked = locked;
    if (!locked) {
      for (SparseTable table : this.m_tables) {
        table.refreshView();
      }
    }
  }
  
  public void destroy()
  {
    for (SparseTable table : this.m_tables) {
      table.setGroup(null);
    }
    this.m_tables.clear();
    this.m_bindings.clear();
  }
}
