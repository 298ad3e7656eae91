/*
 * Handles the result of bootstrapping one model taken from a queue. On OK it counts down the
 * completion, logs the model name and asks IdealModelsManager to bootstrap the next queued model,
 * so models are processed one after another.
 */
package portfolio.model;

import java.util.LinkedList;
import java.util.Map;

import jalrotor.models.Callback;

import jutils.Log;

class BootstrapResultListener implements Callback<IdealModelsManager$BootstrapResult> {
	final ModelCallback completion;
	final BootstrapModel bootstrapModel;
	final LinkedList queue;
	final Map models;
	final IdealModelsManager idealModelsManager;
	
	BootstrapResultListener(IdealModelsManager mManager,
			ModelCallback completion, BootstrapModel bootstrapModel,
			LinkedList queue, Map models) {
		this.idealModelsManager = mManager;
		this.completion = completion;
		this.bootstrapModel = bootstrapModel;
		this.queue = queue;
		this.models = models;
	}

	@Override
	public void execute(IdealModelsManager$BootstrapResult result) {
		Log[] logs = ModelGuard.getLogs();
		// With non-null logs a non-OK result is logged with the model name and the result, then
		// the manager aborts; with null logs the result is not checked and the manager aborts.
		if (logs != null) {
			if (result == IdealModelsManager$BootstrapResult.OK) {
				this.completion.countDown();
				this.idealModelsManager.log("BootStraped: " + this.bootstrapModel.getName());
				IdealModelsManager.bootstrapNext(this.idealModelsManager, this.queue, this.models, this.completion);
				if (logs != null) {
					return;
				}
			}
			Log.logFormatted("Failed to boot strap %s ideal model %s", new Object[]{this.bootstrapModel.getName(), result});
		}
		this.idealModelsManager.abort();
	}
}
