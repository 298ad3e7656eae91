package jalrotor.models;

import jalrotor.def.AccountSpec;

import java.util.Set;

/**
 * Learns the models of an account once they are known.
 */
public interface AccountModelProvider
{
	/**
	 * @param account the account or group the models were asked for; null when no account was
	 *            current
	 * @param models the specs of its models, empty when it has none
	 */
	void onModels(String account, Set<AccountSpec> models);
}
