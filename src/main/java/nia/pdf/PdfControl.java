/*
 * Passes the PDF control calls to the application's service layer. Price distribution definition,
 * underlying price requests and their removal go straight through to the service's PDF control.
 * Model hierarchy requests are subscribed here instead, and the resulting subscription is stored
 * per notifier in a map so that it can be unsubscribed later.
 */
package nia.pdf;

import brokerage.AppContext;

import com.ib.jolt.ref.price.PriceDistributionIf;
import com.ib.jolt.ref.price.PriceNotifierIf;
import com.ib.jolt.util.PdfControlIf;
import com.ib.jolt.util.PdfControlIf.HierarchyNotifierIf;
import com.ib.nia.service.HierarchySubscription;

import java.util.HashMap;
import java.util.Map;

import jutils.Log;

public class PdfControl implements PdfControlIf {
   /** detailed subscr to the model hierarchy, one per notifier */
   private final Map<HierarchyNotifierIf, HierarchySubscription> hierarchySubscriptions = new HashMap<HierarchyNotifierIf, HierarchySubscription>();
   private static Log[] markers;

   static {
      if (getMarkers() != null) {
         setMarkers(new Log[2]);
      }
   }

   @Override
   public void definePricePdf(PriceDistributionIf pdi){
      AppContext.getInstance().nia().service().pdfControl().definePricePdf(pdi);
   }

   @Override
   public void requestUndPrice( PriceNotifierIf pni) {
      AppContext.getInstance().nia().service().pdfControl().requestUndPrice(pni);
   }

   @Override
   public void requestModelHierarchy( HierarchyNotifierIf hni) {
      Log[] current = getMarkers();
      // The notifier is wrapped in an adapter together with this control, and the subscription
      // handle that comes back is the one later used to unsubscribe.
      HierarchySubscription j = AppContext.getInstance().nia().service().subscribeHierarchy(new HierarchyAdapter( this, hni));
      // Requesting again with the same notifier replaces the stored handle, so only the latest
      // subscription can be removed through this map.
      hierarchySubscriptions.put(hni, j);
      if (current != null)
         Log.setMarkers(new Log[1]);
   }

   @Override
   public void removeModelHierarchySubscription( HierarchyNotifierIf hni) {
      // Removing a notifier that is unknown or already removed gives null, so nothing is
      // unsubscribed.
      HierarchySubscription j = hierarchySubscriptions.remove(hni);
      if ( j != null)
         j.unsubscribe();
      if (Log.getMarkers() != null)
         setMarkers(new Log[1]);
   }


   @Override
   public void removeUndPriceSubscription( PriceNotifierIf pni) {
      // Underlying price subscriptions are not tracked here, so their removal is fully left to the
      // service.
      AppContext.getInstance().nia().service().pdfControl().removeUndPriceSubscription( pni);
   }

   public static void setMarkers(Log[] newMarkers) {
      markers = newMarkers;
   }

   public static Log[] getMarkers() {
      return markers;
   }

}
