package torlerel;

/**
 * A trading status of a contract as a tick brings it: the status code, when it was set (in
 * seconds since the epoch) and how many updates it sums up.
 */
public final class TradingStatusTick {
    private final int status;
    private final int time;
    private final int count;

    public TradingStatusTick(int status, int time, int count) {
        this.status = status;
        this.time = time;
        this.count = count;
    }

    public int getStatus() {
        return status;
    }

    public int getTime() {
        return time;
    }

    public int getCount() {
        return count;
    }

    @Override
    public String toString() {
        return status + "@" + time + "x" + count;
    }
}
