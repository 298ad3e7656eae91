package feature.pb.data;

import java.util.Collections;
import java.util.List;

/**
 * The performance of a strategy over a period: one row a figure (its name, then its values), in
 * the currency of the account it was run for.
 */
public class PerformanceResult {

    /** No results: no rows, no period, no currency. */
    public static final PerformanceResult EMPTY = new PerformanceResult(null, null, Collections.<Object[]>emptyList());

    private final String period;
    private final String currency;
    private final List<Object[]> rows;

    public PerformanceResult(String period, String currency, List<Object[]> rows) {
        this.period = period;
        this.currency = currency;
        this.rows = rows;
    }

    public String getPeriod() {
        return period;
    }

    public String getCurrency() {
        return currency;
    }

    public List<Object[]> getRows() {
        return rows;
    }

    /** @return whether there is performance to show: a period with rows */
    public boolean isValid() {
        return period != null && rows != null && !rows.isEmpty();
    }
}
