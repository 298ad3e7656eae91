/*
 * Timer callback that refreshes the held aggregation on each tick. When
 * ComboPositionAggregation.flagState() is zero, a tick that finds the aggregation's client with a
 * pending request does nothing. Otherwise it schedules another update first. Every tick that
 * passes that check then runs TradeEngine.update.
 */
package feature.combo.position;

import twslaunch.jutils.TimerEvent;
import twslaunch.jutils.TimerListener;

/**
 * Timer listener that reschedules and refreshes the aggregation
 *
 */
class AggregationCloseListener implements TimerListener {

    final TradeEngine aggregation;

    AggregationCloseListener(TradeEngine aggregation) {
        this.aggregation = aggregation;
    }

    @Override
    public void onTimer(TimerEvent e) {
        int testMode = ComboPositionAggregation.flagState();
        if (testMode == 0) {
            // Returning here skips both scheduleUpdate and update, so the tick is dropped entirely
            // rather than queued.
            if (TradeEngine.getClient(this.aggregation).isPending()) {
                return;
            }
            this.aggregation.scheduleUpdate();
        }
        TradeEngine.update(this.aggregation);
    }
}
