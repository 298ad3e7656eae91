package optionmodel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jccp.MarketDataType;

import jclient.Instrument2;

/**
 * The quote subscriptions of the client by contract and market data type: a price published for
 * a contract and type reaches the listeners that subscribed it.
 */
public class QuoteManager {
   private final Map<Key, List<QuoteListener>> listeners = new ConcurrentHashMap<Key, List<QuoteListener>>();

   public void subscribe(Instrument2 contract, QuoteListener listener, MarketDataType type) {
      listeners.compute(new Key(contract.conid(), type), (k, list) -> {
         List<QuoteListener> target = list != null ? list : new CopyOnWriteArrayList<QuoteListener>();
         target.add(listener);
         return target;
      });
   }

   public void unsubscribe(Instrument2 contract, QuoteListener listener, MarketDataType type) {
      Key key = new Key(contract.conid(), type);
      listeners.computeIfPresent(key, (k, list) -> {
         list.remove(listener);
         return list.isEmpty() ? null : list;
      });
   }

   /** Hands a frozen price of the contract to the listeners of that type. */
   public void publish(Instrument2 contract, MarketDataType type, PriceSnapshot snapshot) {
      List<QuoteListener> list = listeners.get(new Key(contract.conid(), type));
      if (list != null) {
         for (QuoteListener listener : list) {
            listener.onFrozenPrice(snapshot);
         }
      }
   }

   private record Key(int conid, MarketDataType type) {
   }
}
