package brokerage;

/**
 * The services of the risk features that the rest of the workstation reaches: the usage counts.
 */
public class IaServices {

   private static final IaServices INSTANCE = new IaServices();

   private final IAUsageStatistics usageStatistics = new IAUsageStatistics();

   public static IaServices getInstance() {
      return INSTANCE;
   }

   public IAUsageStatistics getUsageStatistics() {
      return usageStatistics;
   }
}
