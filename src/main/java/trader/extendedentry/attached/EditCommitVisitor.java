package trader.extendedentry.attached;

import java.awt.Component;

import javax.swing.JTable;

import twslaunch.trader.common.traverse.ComponentVisitor;

/**
 * Walks the rows of an attached orders panel and commits the edit running in any of its tables,
 * so the orders hold what the user typed.
 */
class EditCommitVisitor implements ComponentVisitor
{
   /** The panel whose components are walked. */
   final AttachedOrderEntryPanel panel;

   EditCommitVisitor(AttachedOrderEntryPanel panel) {
      this.panel = panel;
   }

   @Override
   public void visit(Component component) {
      if (component instanceof JTable && ((JTable) component).isEditing()) {
         ((JTable) component).getCellEditor().stopCellEditing();
      }
   }
}
