package trader.extendedentry.attached;

import java.awt.Component;

import jclient.Instrument2;

/**
 * An attached order's row as its popup menu action sees it: the entry, the row that shows it and
 * the contract of its order.
 */
class PopupRowContext {
   private final NewsSection entry;

   PopupRowContext(NewsSection entry) {
      this.entry = entry;
   }

   NewsSection getEntry() {
      return entry;
   }

   /** The row built for the entry (NewsSection.createRow). */
   Component getComponent() {
      return NewsSection.getBody(entry);
   }

   Instrument2 getContract() {
      return entry.getOrder().getContract();
   }
}
