/*
 * Receives the account codes reported for one key and adds an AccountSpec to the shared accounts
 * list for each code still pending under that key. When no key remains pending, it passes the
 * gathered accounts and the models map to createAccountModels.
 */
package portfolio.model;

import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jalrotor.models.Callback;

import jutils.Log;

class AccountSpecListener implements Callback<ArrayList<String>> {
	final HashMap pendingByKey;
	final String key;
	final ArrayList accounts;
	final ModelCallback completion;
	final Map models;
	final IdealModelsManager idealModelsManager;

	AccountSpecListener(IdealModelsManager mManager,
			HashMap pendingByKey, String key, ArrayList accounts,
			ModelCallback completion, Map models) {
		this.idealModelsManager = mManager;
		this.pendingByKey = pendingByKey;
		this.key = key;
		this.accounts = accounts;
		this.completion = completion;
		this.models = models;
	}

	@Override
	public void execute(ArrayList<String> accountCode) {
		Log[] logs = ModelGuard.getLogs();
		// The key's set is taken out of pendingByKey, so each key is consumed by one call. Codes
		// in the result are dropped and the rest become specs: pending {A, B, C} with result [B]
		// adds A and C.
		Set accountCodePendingToReplace = (Set) this.pendingByKey.remove(this.key);
		accountCodePendingToReplace.removeAll(accountCode);
		Iterator it = accountCodePendingToReplace.iterator();
		// With non-null logs every remaining code is added, then completion counts down once; with
		// null logs only the first remaining code is added and no countdown happens, unless
		// nothing remained.
		while (true) {
			if (it.hasNext()) {
				this.accounts.add(new AccountSpec((String) it.next(), this.key));
				if (logs == null) {
					break;
				}
				continue;
			}
			this.completion.countDown();
			break;
		}
		// With non-null logs, creation waits until every key has reported; with null logs it runs
		// after this call regardless.
		if (logs != null) {
			if (!this.pendingByKey.isEmpty()) {
				return;
			}
		}
		IdealModelsManager.createAccountModels(this.idealModelsManager, this.accounts, this.models);
	}
}
