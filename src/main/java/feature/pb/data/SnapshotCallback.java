/*
 * Receives the instruments of an order group and starts loading their price snapshots through the
 * owning request, handing results to a DivestSnapshotCallback that wraps this callback. When the
 * owner is cancelled the result is dropped. Errors are reported through the owner as formatted
 * error text.
 */
package feature.pb.data;

import feature.benchmarker.snapshot.PricesSnapshot;
import feature.benchmarker.snapshot.PricesSnapshot$Type;
import feature.benchmarker.snapshot.SnapshotListener;
import feature.benchmarker.snapshot.SnapshotResult;

import java.util.Collection;

import jclient.Instrument2;

import jutils.async.AsyncCallback;

import trader.common.tag.TagType;
import trader.order.OrderGroup;

/**
 * Loads price snapshots for the instruments of an order group.
 */
class SnapshotCallback implements AsyncCallback<Collection<Instrument2>> {

    final DivestPlanRequest owner;
    final OrderGroup group;

    SnapshotCallback(DivestPlanRequest owner, OrderGroup group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public void onValue(Collection<Instrument2> value) {
        // Once the request is cancelled, no snapshot listener is called for this result.
        if (owner.isCancelled()) {
            return;
        }
        SnapshotListener onSnapshot = new DivestSnapshotCallback(this);
        if (!value.isEmpty()) {
            // The owner loads prices for the instruments and reports the result to the listener.
            owner.load(value, onSnapshot);
        } else {
            // no instruments: report an empty mark snapshot directly
            onSnapshot.onSnapshot(new SnapshotResult(new PricesSnapshot(PricesSnapshot$Type.MARK, value)));
        }
    }

    @Override
    public void onError(Throwable th) {
        // The throwable's message is placed into the error text; a null message is passed through
        // as it is.
        DivestPlanRequest.notifyError(owner, TagType.ERROR.format(new String[]{th.getMessage()}));
    }

}
