/*
 * Exposes the host's display-settings option as a boolean value. Each call reads or writes
 * straight through the table's host configuration, and no copy is kept here.
 */
package veldaren.table.sparse;

import feature.ui.BooleanValue;

class ValueBinding
  implements BooleanValue
{
  final SparseTable table;
  
  ValueBinding(SparseTable table)
  {
    this.table = table;
  }
  
  @Override
  public void setValue(boolean value)
  {
    SparseTable.getHost(this.table).getConfig().getDisplaySettings().setOptionEnabled(value);
  }
  
  @Override
  public boolean getValue()
  {
    return SparseTable.getHost(this.table).getConfig().getDisplaySettings().isOptionEnabled();
  }
}
