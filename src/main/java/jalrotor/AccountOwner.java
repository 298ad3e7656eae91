package jalrotor;

import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.ClientApp;

/**
 * The account codes that account selectors list, read from the session's accounts. Selectors
 * built with the same owner share the list, and each is told when it is loaded again.
 */
class AccountOwner
{
	private final List<String> accounts = new CopyOnWriteArrayList<String>();
	private final List<Runnable> listeners = new CopyOnWriteArrayList<Runnable>();
	private final Runnable callback = new Runnable()
	{
		@Override
		public void run()
		{
			fireChanged();
		}
	};
	private volatile AccountSpec selected;
	private volatile boolean loaded;
	private volatile boolean stale;
	private volatile boolean modelSetupMode;

	static boolean hasAccounts(AccountOwner owner)
	{
		return !owner.accounts.isEmpty();
	}

	static boolean isLoaded(AccountOwner owner)
	{
		return owner.loaded;
	}

	/** Tells the owner's selectors that the list was loaded. */
	static Runnable getCallback(AccountOwner owner)
	{
		return owner.callback;
	}

	/** Loads the session's accounts with spec as the selected one, then runs done. */
	void load(AccountSpec spec, Runnable done)
	{
		selected = spec;
		load(ClientApp.getInstance().accounts(), done);
	}

	/** Loads the accounts of the manager, then runs done. */
	void load(AccountManager manager, Runnable done)
	{
		final List<String> names = manager == null ? new ArrayList<String>() : manager.getNames();
		accounts.clear();
		accounts.addAll(names);
		loaded = true;
		stale = false;
		if (done != null)
		{
			done.run();
		}
	}

	List<String> accounts()
	{
		return accounts;
	}

	/** Whether the session's accounts changed since the last load. */
	boolean isStale()
	{
		return stale;
	}

	void markStale()
	{
		stale = true;
	}

	AccountSpec selectedSpec()
	{
		return selected;
	}

	void select(AccountSpec spec)
	{
		selected = spec;
	}

	boolean isModelSetupMode()
	{
		return modelSetupMode;
	}

	/** In model setup mode the selectors list the models too; they are told of the change. */
	void setModelSetupMode(boolean setup)
	{
		if (modelSetupMode != setup)
		{
			modelSetupMode = setup;
			fireChanged();
		}
	}

	void addListener(Runnable listener)
	{
		listeners.add(listener);
	}

	void removeListener(Runnable listener)
	{
		listeners.remove(listener);
	}

	private void fireChanged()
	{
		for (Runnable listener : listeners)
		{
			listener.run();
		}
	}
}
