package feature.pb.data;

import feature.partitions.PartitionRequest;
import feature.pb.data.order.InvestmentOrderStrategy;
import feature.pb.ui.PricingPanel;
import feature.pb.ui.sidecar.SidecarView;

import jalrotor.def.AccountSpec;
import jalrotor.models.Callback;

import jbasket.SizeRoundPolicy;

import jutils.async.AsyncCallback;

import trader.order.OrderGroup;

/**
 * Pricing state used to request prices and place orders.
 */
public interface PricingState {

    PricingSettings getSettings();

    PricingPanel getPanel();

    PlanOutcome getSchedule();

    PricingStatus getStatus();

    String getLabel();

    /**
     * The limits are boxed Doubles, so a caller must allow for a null limit before unboxing.
     */
    Double getLowerLimit();

    Double getUpperLimit();

    PartitionRequest getSource();

    /**
     * Places an order for the group with the given strategy and sizing;
     * the callback receives the result.
     */
    void placeOrder(
            OrderGroup group,
            InvestmentOrderStrategy strategy,
            boolean block,
            double amount,
            SizeRoundPolicy policy,
            double bidPrice,
            AsyncCallback<PricingStatus> onDone);

    /**
     * Requests prices for the group; the callback receives the snapshot.
     */
    void requestPrices(OrderGroup group, AsyncCallback<PlanOutcome> onReady);

    /**
     * The availability result arrives through the callback, not as a return value, so callers must
     * not assume it is known when this returns.
     */
    void checkAvailability(SidecarView target, Callback<Boolean> availabilityProvider);

    void refresh();

    boolean isReady();

    AccountSpec getAccountSpec();

}
