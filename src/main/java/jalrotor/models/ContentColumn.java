package jalrotor.models;

import jalrotor.def.AccountSpec;

import java.util.Set;

import jutils.Log;

/**
 * Hands the models to the wrapped provider on the UI thread.
 */
class ContentColumn implements AccountModelProvider
{
	private final AccountModelProvider provider;

	ContentColumn(AccountModelProvider provider)
	{
		this.provider = provider;
	}

	@Override
	public void onModels(final String account, final Set<AccountSpec> models)
	{
		Log.runOnUiThread(() -> provider.onModels(account, models));
	}
}
