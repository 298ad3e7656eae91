/*
 * Collects the distinct security types of visited orders into a shared list, in first-seen order.
 * Orders whose instrument is undefined are skipped when flowState is null.
 */
package trader.extendedentry.attached;

import java.util.List;

import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jutils.Consumer2;

class ContractCollector implements Consumer2<OpenOrder> {
   final List collected;
   final OcaDefaultsDialog owner;

   ContractCollector(OcaDefaultsDialog owner, List collected) {
      this.owner = owner;
      this.collected = collected;
   }

   @Override
   public void accept(OpenOrder order) {
      int[] guard = OrderContext.flowState();
      Instrument2 instrument = order.getInstrument();
      if (guard == null) {
         if (Instrument2.isUndefined(instrument)) {
            return;
         }

         instrument = order.getInstrument();
      }

      SecurityType securityType = instrument.getSecurityType();
      // contains compares with equals, so each security type is added at most once however many
      // orders share it.
      boolean known = this.collected.contains(securityType);
      if (guard == null && !known) {
         this.collected.add(securityType);
      }
   }
}
