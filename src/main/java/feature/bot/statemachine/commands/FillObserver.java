/*
 * Watches an observable order and, the first time an update carries a filled status, passes that
 * order to OrderCommand.notifyOrderUpdate with the stored command and activity.
 */
package feature.bot.statemachine.commands;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;

import feature.bot.statemachine.Activity;

import jclient.OpenOrder;

class FillObserver implements Observer {
    private AtomicBoolean notified;

    private Activity state;

    final OrderCommand command;

    public FillObserver(OrderCommand command, Activity state) {
        this.command = command;
        this.notified = new AtomicBoolean();
        this.state = state;
    }

    @Override
    public void update(Observable observable, Object arg) {
        OpenOrder openOrder = (OpenOrder)arg;
        // The compare-and-set lets only one filled update through, even when several arrive or run
        // at once.
        if (openOrder.status().isFilled() && this.notified.compareAndSet(false, true))
            OrderCommand.notifyOrderUpdate(this.command, this.state, openOrder);
    }
}
