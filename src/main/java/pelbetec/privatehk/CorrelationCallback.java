package pelbetec.privatehk;

import feature.hedging.CorrelationCalculator;

/**
 * Writes the correlation that SimulationMgr$72 asked for, or why there is none, to the action's
 * output.
 */
class CorrelationCallback implements CorrelationCalculator.Callback {
    final PrivateHotkeyAction owner;

    CorrelationCallback(PrivateHotkeyAction owner) {
        this.owner = owner;
    }

    @Override
    public void onCorrelation(double correlation, int points) {
        owner.getOutput().println(Double.isNaN(correlation)
                ? "Correlation: not enough common prices (" + points + " returns)"
                : String.format("Correlation = %.4f (%d returns)", correlation, points));
    }

    @Override
    public void onError(String message) {
        owner.getOutput().println("Correlation request failed: " + message);
    }
}
