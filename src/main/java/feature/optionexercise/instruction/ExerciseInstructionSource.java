/*
 * Lets callers register observers and look up the open orders for an account and instrument.
 * defaultOrder is an implicitly static shared order with an empty instrument and no order type.
 */
package feature.optionexercise.instruction;

import jalrotor.def.AccountSpec;

import java.util.List;
import java.util.Observer;

import jclient.Instrument2;
import jclient.OpenOrder;

import jibtypes.OrderType;

public interface ExerciseInstructionSource {
	void addObserver(Observer observer);

	void removeListener(Observer observer);

	List<OpenOrder> findOrders(
			AccountSpec spec,
			Instrument2 instrument,
            Observer ltc);

	OpenOrder defaultOrder = new OpenOrder(
			Instrument2.EMPTY,
            OrderType.NONE,
			false);
}
