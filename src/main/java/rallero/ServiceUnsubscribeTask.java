/*
 * One-shot connection task: when it runs, it unregisters itself for its service and then asks the
 * HistoricalDataRouter to handle the connected notification for that service.
 */
package rallero;

import jconnection.service.ServiceRequest;

class ServiceUnsubscribeTask extends OnConnectTask {
   final ServiceRequest service;
   final HistoricalDataRouter owner;

   ServiceUnsubscribeTask(HistoricalDataRouter owner, ServiceRequest service) {
      this.owner = owner;
      this.service = service;
   }

   @Override
   public void run() {
      // Passes itself as the listener, which works because OnConnectTask is accepted as a
      // ServiceConnectionListener.
      this.owner.getListenerRegistry().removeListener(this.service, this);
      HistoricalDataRouter.notifyConnected(this.owner, this.service);
   }
}
