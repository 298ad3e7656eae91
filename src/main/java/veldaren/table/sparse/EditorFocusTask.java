/*
 * Ends cell editing once keyboard focus has left the table.
 */
package veldaren.table.sparse;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

class EditorFocusTask
  implements Runnable
{
  final SparseTable table;
  
  EditorFocusTask(SparseTable table)
  {
    this.table = table;
  }
  
  @Override
  public void run()
  {
    int standard = SparseTable.standardMode();
    
    // Walks up from the permanent focus owner through its parents, and the loop returns if it
    // meets the table. A null focus owner counts as focus outside the table.
    Component focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
    // Focus still inside the table: nothing to do
    while (focusOwner != null)
    {
      if (standard == 0) {
        return;
      }
      if (focusOwner == this.table) {
        return;
      }
      focusOwner = focusOwner.getParent();
    }
    // In standard mode finishEditing is called only when an edit is actually in progress.
    if ((standard != 0) && (!this.table.isEditing())) {
      return;
    }
    SparseTable.finishEditing(this.table);
  }
}
