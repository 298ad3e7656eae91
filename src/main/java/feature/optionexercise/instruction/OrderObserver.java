/*
 * Adapts the Observer interface so order updates reach the owning OptionExerciseOrder through
 * notifyOrderChanged. Any other argument, including null, is logged as an error.
 */
package feature.optionexercise.instruction;

import java.util.Observable;
import java.util.Observer;

import jclient.OpenOrder;

import jutils.Log;

class OrderObserver implements Observer {
	final OptionExerciseOrder owner;

	OrderObserver(OptionExerciseOrder owner) {
		this.owner = owner;
	}

	@Override
	public void update(Observable o, Object arg) {
		if (arg instanceof OpenOrder)

            OptionExerciseOrder
                .notifyOrderChanged(owner, (OpenOrder)arg);
		else
			Log.error("Unexpected order observer arg:" + arg);
	}
}
