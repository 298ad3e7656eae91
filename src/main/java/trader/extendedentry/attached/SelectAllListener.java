package trader.extendedentry.attached;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Selects or clears every section of a check-all list as its select-all box says, then tells
 * the model that the selection changed.
 */
class SelectAllListener implements ActionListener
{
   private final CheckAllListPanel list;
   private final AttachedOrderEntryPanel panel;

   SelectAllListener(CheckAllListPanel list, AttachedOrderEntryPanel panel) {
      this.list = list;
      this.panel = panel;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      boolean selected = CheckAllListPanel.getSelectAllBox(list).isSelected();
      for (NewsSection section : list.snapshotItems()) {
         section.getToggle().setSelected(selected);
      }
      panel.getModel().fireEvent(AttachedOrdersEvent.Type.SIDE_SELECTION_CHANGED, panel.getMode());
   }
}
