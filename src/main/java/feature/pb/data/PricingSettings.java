package feature.pb.data;

/**
 * The settings that a pricing state prices and places orders with (PricingState.getSettings).
 */
public class PricingSettings {
}
