/*
 * Watches one order for one account and reports it to ExerciseRejections when the order reaches
 * REJECTED or CANCELLED, both with the same message. On ACCEPTED, REJECTED or CANCELLED it removes
 * itself from the order, and any other state leaves it listening.
 */
package trader.exercise.entry;

import jalrotor.def.AccountSpec;

import java.util.Observable;
import java.util.Observer;

import jclient.OpenOrder;

import jfix.FixOrderState;

final class RejectionWatcher implements Observer {
    private final AccountSpec account;
    private final ExerciseRejections owner;

    RejectionWatcher(AccountSpec account, ExerciseRejections owner) {
        this.account = account;
        this.owner = owner;
    }

    @Override
    public void update(Observable observable, Object notification) {
        // The notification must be the OpenOrder itself; any other type throws ClassCastException
        // here.
        OpenOrder order = (OpenOrder) notification;
        FixOrderState orderState = order.getFixState();
        if (orderState == FixOrderState.ACCEPTED) {
            order.removeListener(this);
            return;
        }
        if (orderState == FixOrderState.REJECTED) {
            owner.reject(account, "Order rejected by CCP");
            order.removeListener(this);
            return;
        }
        if (orderState == FixOrderState.CANCELLED) {
            owner.reject(account, "Order rejected by CCP");
            order.removeListener(this);
            return;
        }
    }
}
