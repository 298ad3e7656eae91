package jalrotor.models;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;

/**
 * The account (with its model, if one is chosen) that the account windows show.
 */
public final class AccountModels
{
	private AccountModels()
	{
	}

	/** The session's current account; AccountSpec.NONE before the server added any. */
	public static AccountSpec current()
	{
		ClientApp client = ClientApp.getInstance();
		return client == null ? AccountSpec.NONE : client.currentAccount();
	}
}
