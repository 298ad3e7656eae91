package feature.pb.ui.sidecar;

/**
 * What the orders of an orders sidecar are: a preview of a plan's orders, or orders that were
 * transmitted.
 */
public final class BacktestingOrdersSidecarAdapter {

    private BacktestingOrdersSidecarAdapter() {
    }

    public enum Mode {
        PREVIEW,
        TRANSMITTED
    }
}
