package jalrotor.portfolio;

import feature.dividends.DividendSchedule;

import jutils.async.Callback;

/**
 * Gets the dividend schedule a portfolio row asked for: the row takes it in and is repainted, unless
 * it was removed meanwhile.
 */
class DividendScheduleListener implements Callback<DividendSchedule> {
    private final AggregatedPosition row;

    DividendScheduleListener(AggregatedPosition row) {
        this.row = row;
    }

    @Override
    public void execute(DividendSchedule schedule) {
        if (AggregatedPosition.peekRemoved(row).get()) {
            return;
        }
        row.refresh();
        row.repaintRow();
    }
}
