/*
 * Keeps the data consumers registered with a pricer, keyed by their id, and answers whether they
 * want a given market data type. Subclasses supply the handling of price updates.
 */
package optionmodel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jccp.MarketDataType;

import jclient.DataConsumer;
import jclient.MarketDataTypeCheck;
import jclient.RowBase;

public abstract class MarketDataRegistry implements MarketDataTypeCheck, PriceListener {
   final OptionPricer2 owner;
   protected Map<Integer, DataConsumer> entries;

   protected MarketDataRegistry(OptionPricer2 owner) {
      this.owner = owner;
      this.entries = new ConcurrentHashMap<>();
   }

   @Override
   public abstract void onUpdate(MarketDataEvent event);

   /**
    * A consumer whose id is already present replaces the earlier one; the return is the count
    * after insertion.
    */
   public int addEntry(DataConsumer entry) {
      this.entries.put(entry.getId(), entry);
      return this.entries.size();
   }

   public int removeEntry(DataConsumer entry) {
      this.entries.remove(Integer.valueOf(entry.getId()));
      return this.entries.size();
   }

   @Override
   public boolean supportsType(MarketDataType type) {
      boolean ok = false;
      int mode = Expiry.mode();

      for (DataConsumer current : this.entries.values()) {
         boolean supported = current instanceof RowBase;
         // Under a nonzero mode the answer rests only on whether the first consumer the map yields
         // is a RowBase, whatever the type; an empty map gives false.
         if (mode != 0) {
            return supported;
         }

         // With a zero mode the type is supported once any row accepts it or any subscription
         // handles it.
         if (supported && ((RowBase)current).acceptsType(type)) {
            ok = true;
            break;
         }

         if (current instanceof Subscription && ((Subscription)current).handlesType(type)) {
            ok = true;
            break;
         }
      }

      return ok;
   }
}
