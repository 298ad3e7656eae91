package jalrotor.portfolio;

/**
 * Queued on a contract's details queue while its details are pending: once they arrive, the row
 * requests its dividends, unless it was removed meanwhile.
 */
class DividendRequestTask implements Runnable {
    private final AggregatedPosition row;

    DividendRequestTask(AggregatedPosition row) {
        this.row = row;
    }

    @Override
    public void run() {
        if (!AggregatedPosition.peekRemoved(row).get()) {
            AggregatedPosition.subscribeContract(row, AggregatedPosition.peekPosition(row).getContract());
        }
    }
}
