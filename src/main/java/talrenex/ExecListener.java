package talrenex;

/**
 * Told when an execution report changed, with its snapshot, price and max price from before.
 */
public interface ExecListener {
    void onUpdate(ExecReportElement report, PriceSnapshot oldSnapshot, ExposureValue oldPrice, double oldMaxPrice);
}
