/*
 * Handles liquid-hours schedule callbacks for one subscription key. Each arrival fires
 * LIQUID_HOURS on the key and, if the data source flagged pending work, applies it and refreshes.
 */
package com.ib.chart.data;

import solleza.ChartEventType;
import solleza.SubscriptionKey;
import cybezo.data.LiquidHoursSchedule;
import cybezo.data.ScheduleListener;

/**
 * A listener for liquid hour schedule data.
 */
class LiquidHoursListener implements ScheduleListener {

    final SubscriptionKey key;
    final ChartDataSource dataSource;

    LiquidHoursListener(ChartDataSource dataSource, SubscriptionKey key) {

        this.dataSource = dataSource;
        this.key = key;
    }

    @Override
    public void onDataReceived(LiquidHoursSchedule schedule) {

        key.fire(ChartEventType.LIQUID_HOURS);

        // getAndSet reads and clears the flag in one call, so a later schedule skips the apply and
        // refresh until new work is flagged.
        if(ChartDataSource.pending(dataSource).getAndSet(false)) {

            ChartDataSource.applyPending(dataSource);

            dataSource.refresh();
        }
    }

    @Override
    public void onStop() {

        key.stop(ChartEventType.LIQUID_HOURS);
    }
}
