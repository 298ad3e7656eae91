package trader.extendedentry.attached;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Counts the selected sections of a check-all list whenever one changes (the event may be null)
 * and checks the select-all box when all of them are selected.
 */
class SelectionCounter implements ChangeListener
{
   private final CheckAllListPanel list;

   SelectionCounter(CheckAllListPanel list) {
      this.list = list;
   }

   @Override
   public void stateChanged(ChangeEvent event) {
      long selected = 0;
      java.util.List<NewsSection> items = list.snapshotItems();
      for (NewsSection section : items) {
         if (section.isSelected()) {
            selected++;
         }
      }
      CheckAllListPanel.setCachedValue(list, selected);
      CheckAllListPanel.getSelectAllBox(list).setSelected(!items.isEmpty() && selected == items.size());
   }
}
