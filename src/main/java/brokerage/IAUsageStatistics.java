package brokerage;

import java.util.EnumMap;
import java.util.Map;

import jutils.Log;

/**
 * Counts how often the risk features are used in the session.
 */
public class IAUsageStatistics {

   /** The risk features whose use is counted. */
   public enum IaFeature {
      /** The exposure fee shown through the order confirmation's link. */
      ExposureFeeViaLink
   }

   private final Map<IaFeature, Integer> counts = new EnumMap<>(IaFeature.class);

   public synchronized void record(IaFeature feature) {
      counts.merge(feature, 1, Integer::sum);
      Log.debug("IA usage: " + feature + " " + counts.get(feature));
   }

   public synchronized int getCount(IaFeature feature) {
      return counts.getOrDefault(feature, 0);
   }
}
