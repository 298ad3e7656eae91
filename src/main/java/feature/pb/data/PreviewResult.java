package feature.pb.data;

import java.util.Collections;
import java.util.List;

import jclient.OpenOrder;

/**
 * A preview of a plan's orders: the orders to send, the sizing results behind them, and the size
 * of the plan now and after the orders, the target size rounded or not.
 */
public class PreviewResult {
    /** The preview of no plan: no orders, no messages, no size. */
    public static final PreviewResult EMPTY = new PreviewResult(Collections.<OpenOrder>emptyList(),
            new SizingResults(Collections.<BacktestingOrderData>emptyList(), Collections.<BacktestingOrderData>emptyList(),
                    Collections.<String>emptyList(), false, false),
            0.0, 0.0, false);

    private final List<OpenOrder> orders;
    private final SizingResults results;
    private final double currentSize;
    private final double targetSize;
    private final boolean sizeRounded;

    public PreviewResult(List<OpenOrder> orders, SizingResults results, double currentSize, double targetSize,
            boolean sizeRounded) {
        this.orders = orders;
        this.results = results;
        this.currentSize = currentSize;
        this.targetSize = targetSize;
        this.sizeRounded = sizeRounded;
    }

    public List<OpenOrder> getOrders() {
        return orders;
    }

    public SizingResults getResults() {
        return results;
    }

    public double getCurrentSize() {
        return currentSize;
    }

    public double getTargetSize() {
        return targetSize;
    }

    /** @return whether the target size differs from the current size */
    public boolean hasSizeChange() {
        return Double.compare(currentSize, targetSize) != 0;
    }

    /** @return whether the order sizes were rounded by the size round policy */
    public boolean isSizeRounded() {
        return sizeRounded;
    }
}
