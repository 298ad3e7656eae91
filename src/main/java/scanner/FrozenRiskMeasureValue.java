package scanner;

import java.util.concurrent.atomic.AtomicInteger;

import jutils.Log;

/**
 * The frozen risk measure values that the scanner shows are taken in the volatility units in
 * effect when they froze (AnalyticsSettings.setVolUnits tells this class when the units change).
 * Each change starts a new generation: a frozen value of an older generation is stale.
 */
public final class FrozenRiskMeasureValue {

    private static final AtomicInteger s_generation = new AtomicInteger();

    private FrozenRiskMeasureValue() {
    }

    public static void onVolatilityTypeChanged() {
        int generation = s_generation.incrementAndGet();
        Log.info("Volatility units changed: frozen risk measure values of generation " + (generation - 1) + " are stale");
    }

    /** The generation that values frozen now belong to. */
    public static int generation() {
        return s_generation.get();
    }
}
