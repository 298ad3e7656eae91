package trader.extendedentry.attached;

import java.awt.CardLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * The tabs of the attached orders sidecar: one panel a tab, by its key; one shows at a time.
 */
class SidecarTabs extends JPanel {
   final OrderEntryWindow owner;
   private final CardLayout cards = new CardLayout();
   private String selected;

   /** The initial tab may be null: the first tab added shows. */
   SidecarTabs(OrderEntryWindow owner, String initialTab) {
      this.owner = owner;
      this.selected = initialTab;
      setLayout(cards);
      setOpaque(false);
   }

   static void addTab(SidecarTabs tabs, String key, Component panel) {
      tabs.add(panel, key);
      if (tabs.selected == null) {
         tabs.selected = key;
      }
      tabs.cards.show(tabs, tabs.selected);
   }

   void selectTab(String key) {
      selected = key;
      cards.show(this, key);
   }
}
