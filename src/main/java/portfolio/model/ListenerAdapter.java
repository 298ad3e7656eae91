package portfolio.model;

import jalrotor.models.Callback;

import jfix.FixResponse;

/**
 * Hands the server's answer to a model load back to the manager, for the listener's model.
 */
class ListenerAdapter implements Callback<FixResponse> {
	final ModelLoadListener listener;

	ListenerAdapter(ModelLoadListener listener) {
		this.listener = listener;
	}

	@Override
	public void execute(FixResponse response) {
		IdealModelsManager.modelLoaded(listener.idealModelsManager, listener.model, response);
	}
}
