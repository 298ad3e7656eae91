package feature.company.fundamentals.ui;

import feature.company.fundamentals.data.consensus.StatList;
import feature.company.fundamentals.data.consensus.StatRow;

/**
 * The statistics of one consensus line by column: the estimate count, high, low, mean, median and
 * standard deviation; null for a statistic the line lacks.
 */
class StatColumns {

    private StatRow count;
    private StatRow high;
    private StatRow low;
    private StatRow mean;
    private StatRow median;
    private StatRow stdDev;

    /** Takes the statistics of the line; the first of each name counts. */
    void load(StatList stats) {
        count = find(stats, "NumOfEst");
        high = find(stats, "High");
        low = find(stats, "Low");
        mean = find(stats, "Mean");
        median = find(stats, "Median");
        stdDev = find(stats, "StdDev");
    }

    private static StatRow find(StatList stats, String name) {
        for (int i = 0; i < stats.size(); i++) {
            if (name.equals(stats.get(i).name())) {
                return stats.get(i);
            }
        }
        return null;
    }

    StatRow count() {
        return count;
    }

    StatRow high() {
        return high;
    }

    StatRow low() {
        return low;
    }

    StatRow mean() {
        return mean;
    }

    StatRow median() {
        return median;
    }

    StatRow stdDev() {
        return stdDev;
    }
}
