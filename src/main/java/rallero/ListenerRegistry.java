/*
 * Keeps one ServiceListeners entry for each ServiceRequest and passes connect, disconnect and
 * close notifications for a service on to that entry. Entries are added and dropped as listeners
 * are registered and unregistered. Every public method is synchronized on the registry, so the map
 * and the entries inside it change under one lock. Each entry reaches the registry's Utils
 * connection through the static getConnection and hands its notifications to that connection as
 * tasks.
 */
package rallero;

import java.util.HashMap;
import java.util.Iterator;

import jconnection.Utils;
import jconnection.service.ServiceRequest;

import twslaunch.jconnection.DisconnectReason;

public class ListenerRegistry {
   /**
    * Keyed by ServiceRequest equality. An entry can still sit here empty after
    * removeListenerEverywhere, which never drops entries.
    */
   private HashMap<ServiceRequest, ServiceListeners> listenersByService = new HashMap();
   private final Utils connection;

   public ListenerRegistry(Utils connection) {
      this.connection = connection;
   }

   /**
    * When getMode() returns 0, a service with no entry or an emptied entry gives false. Otherwise
    * the result follows the entry's size.
    */
   public synchronized boolean hasListeners(ServiceRequest r) {
      int mode = DeepLimits.getMode();
      ServiceListeners list = this.findEntry(r);
      if (mode == 0 && list == null) {
         return false;
      }

      int count = list.size();
      if (mode != 0) {
         return (count & 1) != 0;
      }

      return count != 0;
   }

   /**
    * When getMode() returns 0, the first listener for a service creates its entry. Later listeners
    * for an equal ServiceRequest join the same entry.
    */
   public synchronized void addListener(ServiceRequest services, ServiceConnectionListener listener) {
      int mode = DeepLimits.getMode();
      ServiceListeners list = this.findEntry(services);
      if (mode == 0 && list == null) {
         list = new ServiceListeners(this, null);
         this.listenersByService.put(services, list);
      }

      list.addListener(listener);
   }

   public synchronized void removeListener(ServiceRequest services, ServiceConnectionListener listener) {
      int mode = DeepLimits.getMode();
      ServiceListeners list = this.findEntry(services);
      if (mode == 0) {
         if (list == null) {
            return;
         }

         list.removeListener(listener);
      }

      // Dropping the emptied entry keeps the map from growing with services that no longer have
      // listeners.
      if (mode == 0 && list.size() == 0) {
         this.listenersByService.remove(services);
      }

   }

   /**
    * Removes the listener from every service's entry. Emptied entries are left in the map.
    */
   public synchronized void removeListenerEverywhere(ServiceConnectionListener listener) {
      int mode = DeepLimits.getMode();
      Iterator iterator = this.listenersByService.values().iterator();

      while(true) {
         if (iterator.hasNext()) {
            ServiceListeners list = (ServiceListeners)iterator.next();
            if (mode != 0 || list != null) {
               list.removeListener(listener);
            }

            if (mode == 0) {
               continue;
            }
         }

         return;
      }
   }

   /**
    * When the default mask is non-zero, a service with no entry is ignored. notifyDisconnected and
    * notifyClosed follow the same pattern.
    */
   public synchronized void notifyConnected(ServiceRequest services) {
      int mask = DeepLimits.getDefaultMask();
      ServiceListeners list = this.findEntry(services);
      if (mask != 0 && list == null) {
         return;
      }

      list.notifyConnected();
   }

   public synchronized void notifyDisconnected(ServiceRequest services, DisconnectReason reason) {
      ServiceListeners list = this.findEntry(services);
      int mask = DeepLimits.getDefaultMask();
      if (mask != 0 && list == null) {
         return;
      }

      list.notifyDisconnected(reason);
   }

   public synchronized void notifyClosed(ServiceRequest services) {
      int mode = DeepLimits.getMode();
      ServiceListeners list = this.findEntry(services);
      if (mode == 0 && list == null) {
         return;
      }

      list.notifyClosed();
   }

   private ServiceListeners findEntry(ServiceRequest service) {
      return this.listenersByService.get(service);
   }

   /**
    * Static accessor that lets each ServiceListeners schedule its notification tasks on the
    * registry's connection.
    */
   static Utils getConnection(ListenerRegistry registry) {
      return registry.connection;
   }
}
