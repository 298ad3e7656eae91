package jfa;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.ClientApp;

import trader.cache.PortfolioListener;

/**
 * The advisor's groups and profiles as the account targets look them up by name, read from the
 * allocation source that the application holds (ClientApp.getAllocations), and the listeners that
 * are told when either changes. Before a source is registered there are no groups or profiles.
 */
public class AdvisorData
{
	/** Named items (groups or profiles) that can be looked up by name. */
	public static class ItemList
	{
		private final List<? extends GroupItem> items;

		ItemList( List<? extends GroupItem> items)
		{
			this.items = items;
		}

		/** The item of the name, or null. */
		public GroupItem find( String name)
		{
			for (GroupItem item : items)
			{
				if (item.getName().equals( name))
				{
					return item;
				}
			}

			return null;
		}
	}

	/** What each listener is registered with the source as. */
	private final Map<trader.cm.PortfolioListener, PortfolioListener> registered = new ConcurrentHashMap<trader.cm.PortfolioListener, PortfolioListener>();

	private static AllocationSource source()
	{
		return ClientApp.getInstance().getAllocations();
	}

	public ItemList getGroups()
	{
		AllocationSource source = source();
		return new ItemList( source == null ? Collections.<GroupItem>emptyList() : source.getGroups());
	}

	public ItemList getProfiles()
	{
		AllocationSource source = source();
		return new ItemList( source == null ? Collections.<GroupItem>emptyList() : source.getProfiles());
	}

	/** The listeners of the groups and profiles: this object. */
	public AdvisorData getListeners()
	{
		return this;
	}

	/** Tells the listener whenever the groups or the profiles change. */
	public void addListener( trader.cm.PortfolioListener listener)
	{
		AllocationSource source = source();

		if (source != null  &&  !registered.containsKey( listener))
		{
			PortfolioListener adapter = listener::onDataUpdated;
			registered.put( listener, adapter);
			source.addGroupListener( adapter);
			source.addProfileListener( adapter);
		}
	}

	public void removeListener( trader.cm.PortfolioListener listener)
	{
		AllocationSource source = source();
		PortfolioListener adapter = registered.remove( listener);

		if (source != null  &&  adapter != null)
		{
			source.removeGroupListener( adapter);
			source.removeProfileListener( adapter);
		}
	}
}
