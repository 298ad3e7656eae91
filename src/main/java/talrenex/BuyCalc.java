package talrenex;

/**
 * The buy executions of a combo row.
 */
final class BuyCalc extends PositionCalc {
    BuyCalc(final ComboOrderRow row) {
        super(row);
    }
}
