package feature.pb.data;

/**
 * The status of a pricing state: what PricingState.getStatus returns and what its placed orders
 * report to their callback.
 */
public class PricingStatus {
}
