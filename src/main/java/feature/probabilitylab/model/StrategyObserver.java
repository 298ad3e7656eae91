package feature.probabilitylab.model;

import feature.probabilitylab.ProbabilityLabContainer;
import feature.probabilitylab.ProbabilityLabRow;

/**
 * Binds a lab row to its model: a change of strategy refreshes the row and has its table show it
 * again. Disposed, it hears no more.
 */
public class StrategyObserver {
    private final ProbabilityLabRow row;

    /** The row is bound with the detail it shows; a new detail takes a new observer. */
    public StrategyObserver(ProbabilityLabRow row, DetailModel detail) {
        this.row = row;
        row.getModel().addObserver(this);
    }

    void onStrategyChanged(StrategyType strategyType) {
        row.markRefreshed();
        if (!row.isDetached() && row.getTable() instanceof ProbabilityLabContainer) {
            row.getTable().updateRow(row);
        }
    }

    public void dispose() {
        row.getModel().removeObserver(this);
    }
}
