package feature.company.fundamentals.types;

import feature.company.fundamentals.data.Period;

/**
 * The display option of how often the financial statements shown were reported.
 */
public class Frequency {

    /** The key of the option. */
    public static final String KEY = "frequency";

    private final Period period;

    public Frequency(Period period) {
        this.period = period;
    }

    public Period getPeriod() {
        return period;
    }
}
