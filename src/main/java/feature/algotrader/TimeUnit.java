package feature.algotrader;

/**
 * The unit of an algo's averaging period: its bars are one unit long.
 */
public enum TimeUnit {
    SECOND(1),
    MINUTE(60),
    HOUR(3600),
    DAY(86400);

    private final long seconds;

    TimeUnit(long seconds) {
        this.seconds = seconds;
    }

    public long durationInSeconds() {
        return seconds;
    }
}
