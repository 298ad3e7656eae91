package jalrotor.models;

import jalrotor.def.AccountSpec;

import java.util.Set;

import jutils.Log;

/**
 * Hands the models to the wrapped provider on the UI thread.
 */
class UiThreadModelProvider implements AccountModelProvider
{
	private final AccountModelProvider provider;

	UiThreadModelProvider(AccountModelProvider provider)
	{
		this.provider = provider;
	}

	@Override
	public void onModels(final String account, final Set<AccountSpec> models)
	{
		Log.runOnUiThread(() -> provider.onModels(account, models));
	}
}
