package feature.partitions;

/**
 * The period over which a plan's orders are deployed: from its start day, in the given number of
 * steps (one step deploys everything at once).
 */
public class DeploymentPeriod {
    private final long startMillis;
    private final int steps;

    public DeploymentPeriod(long startMillis, int steps) {
        this.startMillis = startMillis;
        this.steps = Math.max(1, steps);
    }

    public long getStartMillis() {
        return startMillis;
    }

    public int getSteps() {
        return steps;
    }
}
