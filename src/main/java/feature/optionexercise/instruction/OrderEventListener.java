/*
 * Routes order events to observers registered by contract id. Only exercise orders with a valid
 * contract are passed on. A clear event sends ExerciseInstructionSource.defaultOrder to every
 * observer in the owner's map, so each observer sees a blank order in place of its last one.
 */
package feature.optionexercise.instruction;

import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Instrument2;
import jclient.OrderListener;
import jclient.OpenOrder;

class OrderEventListener
  implements OrderListener {
    final InstructionOrderTracker owner;

    OrderEventListener(InstructionOrderTracker owner) {
        this.owner = owner;
    }

    @Override
    public void onOrder(final OpenOrder order) {
		dispatch(order);
	}

	@Override
	public void onOrderChanged(final OpenOrder order, boolean newOrder) {
		dispatch(order);
	}

	private void dispatch(final OpenOrder order) {
        boolean derivativeOrder = order.getOrderType().isExerciseOrder();

		if (!derivativeOrder)
			return;

		// The flag is reused here and now means the contract is invalid.
		derivativeOrder = Instrument2.isInvalid(
			order.getContract());

        if (derivativeOrder)
            return;

		// A CopyOnWriteArrayList, so observers added or removed while the loop below runs do not
		// break the iteration.
		CopyOnWriteArrayList<Observer> observersList = InstructionOrderTracker.getObserversByConid(owner)
            .get(order.getContract().getConid());

		if (observersList == null)
			return;

		for (final Observer o : observersList)
            o.update(null, order);
	}

	@Override
	public void onClear() {
        // Walks the keys of the full observer map, not the per-conid lists, so every registered
        // observer is reached once.
        for (Observer o : InstructionOrderTracker.getObservers(owner).keySet())
			o.update(null,
                ExerciseInstructionSource.defaultOrder);
	}
}
