package jalrotor;

import jclient.ClientApp;

/**
 * What the item sources of the account selection combos share: the session whose accounts they
 * list.
 */
final class AccountSelectionCombo
{
	private AccountSelectionCombo()
	{
	}

	/** The running session. */
	static ClientApp getApp()
	{
		return ClientApp.getInstance();
	}
}
