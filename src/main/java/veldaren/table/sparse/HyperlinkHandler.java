/*
 * Forwards hyperlink events to the table's current link column, which handles them.
 */
package veldaren.table.sparse;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import jcolumn.Column;

class HyperlinkHandler
  implements HyperlinkListener
{
  final SparseTable table;
  
  HyperlinkHandler(SparseTable table)
  {
    this.table = table;
  }
  
  @Override
  public void hyperlinkUpdate(HyperlinkEvent event)
  {
    int standard = SparseTable.standardMode();
    Column column = SparseTable.getLinkColumn(this.table);
    // In standard mode an event that arrives while the table has no link column is ignored.
    if (standard != 0)
    {
      if (column == null) {
        return;
      }
      column = SparseTable.getLinkColumn(this.table);
    }
    column.handleHyperlink(event);
  }
}
