package trader.order;

/**
 * A price amount and its unit (see ExportablePosition), such as the trailing amount of an order.
 */
public class PriceUnit extends ExportablePosition {

    public PriceUnit(double amount, Unit unit) {
        super(amount, unit);
    }
}
