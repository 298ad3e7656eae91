/*
 * When rates arrive, loads this listener's model through IdealModelsManager with a ListenerAdapter
 * around this listener, adapted by the manager; the rates argument is not used.
 */
package portfolio.model;

import jalrotor.models.Callback;

class ModelLoadListener implements Callback<PairRates> {
	final ModelSource model;
	final IdealModelsManager idealModelsManager;

	ModelLoadListener(IdealModelsManager mManager, ModelSource model) {
		this.idealModelsManager = mManager;
		this.model = model;
	}

	@Override
	public void execute(PairRates rates) {
		IdealModelsManager.loadModel(idealModelsManager, model,
				idealModelsManager
						.adapt(new ListenerAdapter(this)));
	}
}
