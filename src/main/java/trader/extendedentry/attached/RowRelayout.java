package trader.extendedentry.attached;

import javax.swing.JPanel;

/**
 * Lays out a section's row again after it changed and lines up the list's columns.
 */
class RowRelayout implements Runnable
{
   private final EntryListPanel list;
   private final NewsSection section;
   private final JPanel wrapper;
   private final JPanel row;

   RowRelayout(EntryListPanel list, NewsSection section, JPanel wrapper, JPanel row) {
      this.list = list;
      this.section = section;
      this.wrapper = wrapper;
      this.row = row;
   }

   @Override
   public void run() {
      row.setVisible(EntryListPanel.getItems(list).contains(section));
      row.revalidate();
      list.alignColumns();
      wrapper.repaint();
   }
}
