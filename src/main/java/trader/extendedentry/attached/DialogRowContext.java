package trader.extendedentry.attached;

import java.awt.Component;

import jclient.Instrument2;

/**
 * An attached order's row as its contract dialog action sees it: the row that shows the order,
 * the order's contract and the order's description as the details.
 */
class DialogRowContext {
   private final NewsSection entry;

   DialogRowContext(NewsSection entry) {
      this.entry = entry;
   }

   /** The row built for the entry (NewsSection.createRow). */
   Component getComponent() {
      return NewsSection.getBody(entry);
   }

   Instrument2 getContract() {
      return entry.getOrder().getContract();
   }

   String getDetails() {
      return entry.getOrder().description(false);
   }
}
