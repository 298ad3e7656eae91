package jalrotor.models;

import jalrotor.def.AccountSpec;

import java.util.Set;

/**
 * Hands the models an account's details answer with to a subscriber of that account's models.
 */
class SubscriberModelProvider implements AccountModelProvider
{
	private final Callback<Set<AccountSpec>> subscriber;

	SubscriberModelProvider(AccountModelManager manager, Callback<Set<AccountSpec>> subscriber)
	{
		this.subscriber = subscriber;
	}

	@Override
	public void onModels(String account, Set<AccountSpec> models)
	{
		subscriber.execute(models);
	}
}
