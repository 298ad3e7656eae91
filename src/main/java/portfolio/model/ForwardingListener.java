/*
 * Passes each FIX response unchanged to the wrapped callback; execute does not use the stored
 * manager.
 */
package portfolio.model;

import jalrotor.models.Callback;

import jfix.FixResponse;

class ForwardingListener implements Callback<FixResponse>{
	final IdealModelsManager idealModelsManager;
	final Callback callback;

	ForwardingListener(IdealModelsManager mManager, Callback callback) {
		this.idealModelsManager = mManager;
		this.callback = callback;
	}

	@Override
	public void execute(FixResponse value) {
		this.callback.execute(value);
	}
}
