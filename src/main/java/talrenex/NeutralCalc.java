package talrenex;

/**
 * The neutral executions of a combo row.
 */
final class NeutralCalc extends PositionCalc {
    NeutralCalc(final ComboOrderRow row) {
        super(row);
    }
}
