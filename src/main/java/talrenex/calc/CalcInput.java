package talrenex.calc;

import java.util.ArrayList;
import java.util.List;

import feature.evrule.CalculationError;

/**
 * The input of a PnL computation that collects the price sources the result was computed from.
 * DEFAULT collects nothing.
 */
public class CalcInput {
    public static final CalcInput DEFAULT = new CalcInput(false);

    private final boolean collecting;
    private final List<PriceSource> sources = new ArrayList<PriceSource>();
    private CalculationError error;

    public CalcInput() {
        this(true);
    }

    private CalcInput(final boolean collecting) {
        this.collecting = collecting;
    }

    public static boolean isNull(final CalcInput input) {
        return input == null;
    }

    /** True when the input takes no more sources: none given, or one that does not collect. */
    public static boolean isComplete(final CalcInput input) {
        return input == null || !input.collecting;
    }

    public void addSource(final PriceSource source) {
        if (!sources.contains(source)) {
            sources.add(source);
        }
    }

    public List<PriceSource> getSources() {
        return sources;
    }

    /** Why the result could not be computed; null when it could. */
    public CalculationError getError() {
        return error;
    }

    public void setError(final CalculationError error) {
        this.error = error;
    }
}
