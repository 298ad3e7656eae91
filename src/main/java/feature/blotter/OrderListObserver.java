/*
 * Observer attached to one order. Once the order is finished, it detaches itself and drops its
 * pending question key from the list the owner keeps under that order's id.
 */
package feature.blotter;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import jclient.OpenOrder;

import jfix.FixOrderState;

class OrderListObserver implements Observer {
    final OpenOrder order;
    /**
     * Removed through List.remove, which drops the first element that is equal to it under
     * QuestionKey.equals.
     */
    final QuestionKey questionKey;
    final BlotterController owner;

    OrderListObserver(BlotterController owner, OpenOrder orderUnderInspection, QuestionKey changedOrderKey) {
        this.owner = owner;
        this.order = orderUnderInspection;
        this.questionKey = changedOrderKey;
    }

    @Override
    public void update(Observable observable, Object object) {
        int o = BlotterController.mode();
        boolean bl = this.order.isWorking();
        // With a nonzero mode, an order that is still working counts as finished only when its
        // state is final. Otherwise the update is ignored and the observer stays attached for the
        // next one.
        if (o != 0) {
            bl = !bl;
        }
        boolean finished = bl;
        Object value;
        if (o != 0) {
            if (!finished) {
                value = this.order.getOrderState();
                if (o != 0) {
                    if (!((FixOrderState) value).isFinal()) {
                        return;
                    }
                    // The observer is detached before the list is touched, so later notifications
                    // for this order no longer reach it.
                    this.order.removeObserver(this);
                    value = BlotterController.listsOf(this.owner).get(this.order.getOrderId());
                }
            } else {
                this.order.removeObserver(this);
                value = BlotterController.listsOf(this.owner).get(this.order.getOrderId());
            }
        } else {
            value = BlotterController.listsOf(this.owner).get(this.order.getOrderId());
        }
        List list = (List) value;
        List keys = list;
        // With a nonzero mode, a missing list for the order id ends the update quietly instead of
        // throwing on remove.
        if (o != 0) {
            if (keys == null) {
                return;
            }
            keys = list;
        }
        keys.remove(this.questionKey);
    }
}
