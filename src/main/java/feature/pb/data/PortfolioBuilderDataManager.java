package feature.pb.data;

/**
 * The portfolio builder's data: the watchdog of its models' partitions.
 */
public class PortfolioBuilderDataManager {
    private final PortfolioWatchdog watchdog = new PortfolioWatchdog();

    public PortfolioWatchdog getWatchdog() {
        return watchdog;
    }
}
