package talrenex;

/**
 * A table row that holds an execution report and listens to it: each update of the report
 * reaches the row as an order event.
 */
public interface OrderHolder extends ExecListener {
    ExecReportElement getOrder();

    void onOrderEvent(ExecReportElement order, OrderEvent event, ReportListener listener, double bid);

    @Override
    default void onUpdate(ExecReportElement report, PriceSnapshot oldSnapshot, ExposureValue oldPrice, double oldMaxPrice) {
        onOrderEvent(report, oldSnapshot, oldPrice, oldMaxPrice);
    }
}
