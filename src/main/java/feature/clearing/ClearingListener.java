package feature.clearing;

import jalrotor.def.AccountSpec;

/**
 * Told of the clearing that a default resolved: its description and account.
 */
public interface ClearingListener {
	void onClearing(String description, AccountSpec account);
}
