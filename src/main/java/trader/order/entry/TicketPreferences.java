package trader.order.entry;

/**
 * How a ticket shows what goes with its order: whether the hedge order's preview is shown for any
 * order type, not only the simple ones.
 */
public class TicketPreferences {

    private boolean hedgePreviewForced;

    public boolean isHedgePreviewForced() {
        return hedgePreviewForced;
    }

    public void setHedgePreviewForced(boolean forced) {
        hedgePreviewForced = forced;
    }
}
