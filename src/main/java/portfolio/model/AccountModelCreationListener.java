/*
 * Handles the outcome of one account model creation. It tracks a set of still-pending account
 * specs and finishes the model load once the last one succeeds. The pending set, the completion
 * and the models map are passed in at construction and may be shared with other listeners. Each
 * success therefore removes only its own spec and counts down the completion once.
 */
package portfolio.model;

import jalrotor.def.AccountSpec;
import jalrotor.models.BooleanCallback;

import java.util.Map;
import java.util.Set;

import jutils.Log;

class AccountModelCreationListener implements BooleanCallback {
	final Set pending;
	final AccountSpec spec;
	final ModelCallback completion;
	final Map models;
	final IdealModelsManager idealModelsManager;

	AccountModelCreationListener(IdealModelsManager mManager, Set pending,
			AccountSpec spec, ModelCallback completion, Map models) {
		this.idealModelsManager = mManager;
		this.pending = pending;
		this.spec = spec;
		this.completion = completion;
		this.models = models;
	}

	@Override
	public void execute(Boolean result) {
		// With non-null logs: a stopped manager ignores the result, a false result logs and
		// aborts, and a true result removes this spec; completeModels runs only once the pending
		// set is empty.
		Log[] logs = ModelGuard.getLogs();
		boolean isStop = this.idealModelsManager.isStopped();
		if (logs != null) {
			if (isStop) {
				return;
			}
			isStop = result.booleanValue();
			if (!isStop) {
				Log.log("Error: failed to create account model " + this.spec);
				this.idealModelsManager.abort();
				return;
			}
			this.pending.remove(this.spec);
			this.completion.countDown();
			if (!this.pending.isEmpty()) {
				return;
			}
			IdealModelsManager.completeModels(this.idealModelsManager, this.models);
			return;
		}
		// With null logs the result is never read: a running manager just returns, while a stopped
		// one completes the models, logs an error and aborts.
		if (!isStop) {
			return;
		}
		IdealModelsManager.completeModels(this.idealModelsManager, this.models);
		Log.log("Error: failed to create account model " + this.spec);
		this.idealModelsManager.abort();
	}
}
