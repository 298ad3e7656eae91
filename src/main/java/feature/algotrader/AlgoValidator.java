package feature.algotrader;

import feature.algotrader.validation.Validator;
import feature.algotrader.validation.WarningSink;

/**
 * Validates an accumulate/distribute order panel: each condition row needs a price where its
 * price type asks for one.
 */
class AlgoValidator extends Validator {

    private final AlgoOrderPanel panel;

    AlgoValidator(AlgoOrderPanel panel) {
        this.panel = panel;
    }

    @Override
    public void initialize() {
        // the rows validate as their prices are edited (PriceConditionPanel); the panel's combos call validate
    }

    @Override
    protected void check(WarningSink sink) {
        for (PriceConditionPanel row : panel.rows) {
            row.check(sink);
        }
    }
}
