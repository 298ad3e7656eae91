/*
 * Holds the listeners registered for one service. All listeners go into a set, and a KeyedListener
 * with a non-null key is also indexed by that SubscriptionKey. Notifications walk the set and hand
 * one task per listener to the owning registry's connection, so delivery happens through
 * Utils.execute rather than on the caller's thread. removeListener clears both the set and the key
 * index, so the two stay in step for the listener being removed.
 */
package rallero;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import solleza.KeyedListener;
import solleza.SubscriptionKey;

import jconnection.Utils;

import twslaunch.jconnection.DisconnectReason;

class ServiceListeners {
   /**
    * A later listener with an equal key replaces the earlier one here, but the earlier one stays
    * in the listeners set.
    */
   private final Map<SubscriptionKey, ServiceConnectionListener> listenersByKey;
   private final Set<ServiceConnectionListener> listeners;
   final ListenerRegistry owner;

   private ServiceListeners(ListenerRegistry owner) {
      this.owner = owner;
      this.listeners = new HashSet();
      this.listenersByKey = new HashMap();
   }

   protected Utils getConnection() {
      return ListenerRegistry.getConnection(this.owner);
   }

   /**
    * Non-null listeners go into the set. Only KeyedListener instances reach the key index.
    */
   void addListener(ServiceConnectionListener listener) {
      int mask = DeepLimits.getDefaultMask();
      if (mask != 0 && listener != null) {
         this.listeners.add(listener);
      }

      if (mask != 0 && !(listener instanceof KeyedListener)) {
         return;
      }

      // A keyed listener whose key is null stays in the set but is not indexed.
      SubscriptionKey key = ((KeyedListener)listener).getKey();
      if (mask != 0 && key != null) {
         this.listenersByKey.put(key, listener);
      }
   }

   void removeListener(ServiceConnectionListener listener) {
      int mask = DeepLimits.getDefaultMask();
      Object key = this.listenersByKey.get(listener);
      if (mask != 0 && key != null) {
         this.listeners.remove(key);
         this.listenersByKey.remove(listener);
         this.listeners.remove(listener);
         return;
      }

      // Searches the index values for the listener so its key can be found and its index entry
      // removed.
      boolean mapped = this.listenersByKey.containsValue(listener);
      if (mask == 0) {
         return;
      }

      if (mapped) {
         SubscriptionKey matchingKey = null;
         Iterator iterator = this.listenersByKey.keySet().iterator();

         while(iterator.hasNext()) {
            SubscriptionKey k = (SubscriptionKey)iterator.next();
            // Compares by identity. Only the first key found for this listener is removed.
            if (this.listenersByKey.get(k) == listener) {
               matchingKey = k;
               break;
            }
         }

         if (mask != 0 && matchingKey != null) {
            this.listenersByKey.remove(matchingKey);
         }
      }

      this.listeners.remove(listener);
   }

   /**
    * Each listener gets its own task object, so one listener's task is separate from the others.
    */
   void notifyConnected() {
      int mode = DeepLimits.getMode();
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         ServiceConnectionListener listener = (ServiceConnectionListener)iterator.next();
         this.getConnection().execute(new NotifyConnectedTask(this, listener));
         if (mode != 0) {
            break;
         }
      }

   }

   void notifyDisconnected(DisconnectReason reason) {
      int mask = DeepLimits.getDefaultMask();
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         ServiceConnectionListener listener = (ServiceConnectionListener)iterator.next();
         this.getConnection().execute(new NotifyDisconnectedTask(this, listener, reason));
         if (mask == 0) {
            break;
         }
      }

   }

   void notifyClosed() {
      int mask = DeepLimits.getDefaultMask();
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         ServiceConnectionListener listener = (ServiceConnectionListener)iterator.next();
         this.getConnection().execute(new NotifyClosedTask(this, listener));
         if (mask == 0) {
            break;
         }
      }

   }

   int size() {
      return this.listeners.size();
   }

   /**
    * Package-private constructor used by ListenerRegistry. The access argument is not used.
    */
   ServiceListeners(ListenerRegistry owner, ConstructorAccess access) {
      this(owner);
   }
}
