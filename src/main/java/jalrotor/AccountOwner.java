package jalrotor;

import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import javax.swing.SwingUtilities;

import jclient.ClientApp;

import jalrotor.models.AccountModelStore;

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

	/** The owner follows the session's account events (AccountActionAdapter). */
	AccountOwner()
	{
		final ClientApp session = ClientApp.getInstance();
		if (session != null)
		{
			session.accounts().addListener(new AccountActionAdapter(this));
		}
	}

	static boolean hasAccounts(AccountOwner owner)
	{
		return !owner.accounts.isEmpty();
	}

	static boolean isLoaded(AccountOwner owner)
	{
		return owner.loaded;
	}

	/** The models of the session's accounts, asked for again when a model is made or deleted. */
	static AccountModelStore getModelList(AccountOwner owner)
	{
		return ClientApp.getInstance().modelManager().getModels();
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

	/** An account the server reports on joins the list. */
	void update(AccountInfo info)
	{
		final String code = info.account();
		if (code != null && !accounts.contains(code))
		{
			accounts.add(code);
			fireChanged();
		}
	}

	void removeAccount(AccountSpec spec)
	{
		if (accounts.remove(spec.getAccountCode()))
		{
			if (spec.equals(selected))
			{
				selected = null;
			}
			fireChanged();
		}
	}

	/** Where the owner's changes run: the event thread, which the selectors read the list on. */
	Executor getContext()
	{
		return SwingUtilities::invokeLater;
	}

	void invoke(Executor context, Runnable task)
	{
		context.execute(task);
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
