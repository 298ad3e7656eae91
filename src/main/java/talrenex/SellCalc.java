package talrenex;

/**
 * The sell executions of a combo row.
 */
final class SellCalc extends PositionCalc {
    SellCalc(final ComboOrderRow row) {
        super(row);
    }
}
