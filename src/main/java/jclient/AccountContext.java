package jclient;

/**
 * The account that the client works in, as far as the views ask: whether it is active (open for
 * the session) now.
 */
public interface AccountContext
{
	boolean isActive();

	/** The code of the account the client works in. */
	default String getAccountId()
	{
		return ClientApp.getInstance().getCurrentAccount();
	}

	/** The names of the models known for the account the client works in. */
	default java.util.Collection<String> getModelPortfolios()
	{
		java.util.Set<String> names = new java.util.HashSet<String>();
		java.util.Set<jalrotor.def.AccountSpec> models = ClientApp.getInstance().getAccountManager().modelManager().repository().find(getAccountId());
		if (models != null)
		{
			for (jalrotor.def.AccountSpec model : models)
			{
				names.add(model.getModelName());
			}
		}
		return names;
	}

	/** The options of the session's accounts, such as whether it works in one account. */
	default jalrotor.AccountManager getAccountOptions()
	{
		return ClientApp.getInstance().getAccountManager();
	}

	/** The account the client works in, as an account spec. */
	default jalrotor.def.AccountSpec getSelectedAccount()
	{
		return new jalrotor.def.AccountSpec(getAccountId());
	}
}
