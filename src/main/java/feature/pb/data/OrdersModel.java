package feature.pb.data;

import feature.partitions.DeploymentPeriod;
import feature.pb.ui.PortfolioView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

import jbasket.SizeRoundPolicy;
import jclient.OpenOrder;
import jutils.async.Callback;
import trader.order.Trade;
import trader.order.Unit;

/**
 * The orders of a portfolio builder plan as an orders sidecar shows them: the plan, the template
 * it comes from, and the preview last computed for the size the user chose.
 */
public class OrdersModel {
    private final OrderPlan plan;
    private final TemplateState config;
    private final String currency;
    private final DeploymentPeriod deploymentPeriod;
    private final PortfolioView view;
    private PreviewResult preview = PreviewResult.EMPTY;
    private int previewCount;

    public OrdersModel(OrderPlan plan, TemplateState config, String currency, DeploymentPeriod deploymentPeriod, PortfolioView view) {
        this.plan = plan;
        this.config = config;
        this.currency = currency;
        this.deploymentPeriod = deploymentPeriod;
        this.view = view;
    }

    public OrderPlan getPlan() {
        return plan;
    }

    public TemplateState getConfig() {
        return config;
    }

    public String getCurrency() {
        return currency;
    }

    public DeploymentPeriod getDeploymentPeriod() {
        return deploymentPeriod;
    }

    public PortfolioView getView() {
        return view;
    }

    /** @return the key of the last preview, or null when there is none */
    public synchronized String getPreviewKey() {
        return previewCount == 0 || preview == PreviewResult.EMPTY ? null : plan.getPlanId() + "/" + previewCount;
    }

    /** @return the sizing of the last preview, or null when there is none */
    public synchronized SizingResults getResults() {
        return preview == PreviewResult.EMPTY ? null : preview.getResults();
    }

    public synchronized void clearPreview() {
        preview = PreviewResult.EMPTY;
    }

    /**
     * Sizes the plan's orders to the selection (a percent of each order, or a quantity for every
     * order), rounds them by the policy and hands the preview to the callback on the event thread.
     */
    public void requestPreview(Trade selection, String allocation, boolean fillFromCore, double hedgeRatio,
            SizeRoundPolicy policy, SizeRoundPolicy.Mode rounding, final Callback<PreviewResult> callback) {
        SizeRoundPolicy round = new SizeRoundPolicy();
        round.setLot(policy != null ? policy.getLot() : 1);
        round.setMode(rounding != null ? rounding : policy != null ? policy.getMode() : null);
        List<OpenOrder> orders = new ArrayList<>();
        List<BacktestingOrderData> independent = new ArrayList<>();
        List<BacktestingOrderData> shared = new ArrayList<>();
        List<String> messages = new ArrayList<>();
        double current = 0, target = 0;
        boolean rounded = false;
        String planKey = String.valueOf(plan.getPlanId());
        for (OpenOrder order : plan.getOrders()) {
            double size = order.getSize();
            double wanted = selection == null ? size
                    : Unit.PERCENT.matches(selection.getUnit()) ? size * Math.abs(selection.getQuantity()) / 100.0
                    : Math.abs(selection.getQuantity());
            double sized = round.round(wanted);
            rounded |= sized != wanted;
            current += size;
            target += sized;
            if (!(sized > 0)) {
                messages.add(order.getInstrument().getSymbol());
                continue;
            }
            orders.add(new OpenOrder(0, order.getInstrument(), order.getSide(), sized, order.getOrderType(), null));
            double signed = jfix.OrderFormatter.isBuy(order.getSide()) ? sized : -sized;
            double held = plan.getHoldings().getQuantity(order.getInstrument());
            BacktestingOrderData data = new BacktestingOrderData(order.getInstrument().getSymbol(), order.getInstrument(), held, signed,
                    Collections.singletonList(planKey));
            (held != 0 ? shared : independent).add(data);
        }
        final PreviewResult result = new PreviewResult(orders,
                new SizingResults(independent, shared, messages, target > current, !plan.getPositions().isEmpty()),
                current, target, rounded);
        synchronized (this) {
            preview = result;
            previewCount++;
        }
        SwingUtilities.invokeLater(() -> callback.execute(result));
    }
}
