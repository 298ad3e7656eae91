package jfa;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComboBox;

import jfa.allocations.AllocationParams;
import jfa.groups.Group;
import jfa.groups.ListOfAccts;

import trader.cache.PortfolioListener;
import trader.order.entry.OrderEntryBase;

/**
 * The advisor's allocation settings that the allocation panels read and edit: the account groups,
 * the allocation profiles, the accounts they may name and the default allocation params. Panels
 * register as listeners and are told (onDataUpdated) when the groups or the profiles change.
 */
public class AllocationSource
{
	/** The group entry that stands for all accounts. */
	public static final String ALL = "All";

	private final GroupList groups = new GroupList();
	private final List<GroupItem> profiles = new CopyOnWriteArrayList<GroupItem>();
	private final List<PortfolioListener> groupListeners = new CopyOnWriteArrayList<PortfolioListener>();
	private final List<PortfolioListener> profileListeners = new CopyOnWriteArrayList<PortfolioListener>();
	private final List<Runnable> modelUpdaters = new CopyOnWriteArrayList<Runnable>();
	private final AllocationParams params;
	private volatile String[] accounts = new String[ 0];

	public AllocationSource( AllocationParams params)
	{
		this.params = params;
	}

	/** The default allocation that the panels edit. */
	public AllocationParams getParams() { return params; }

	/** The group of the name; null when there is none. */
	public Group getGroup( String name)
	{
		return (Group)groups.find( name);
	}

	/** The groups, in the order the server listed them. */
	public List<Group> getGroups() { return groups.elements(); }

	public List<GroupItem> getProfiles() { return Collections.unmodifiableList( profiles); }

	/** A copy of the accounts of the group of the name; empty when there is none. */
	public ListOfAccts getAccounts( String name)
	{
		Group group = getGroup( name);
		return group == null || group.getAccounts() == null ? new ListOfAccts() : new ListOfAccts( group.getAccounts());
	}

	/** Whether a group of the name is listed. */
	public boolean isGroup( String name)
	{
		return groups.find( name) != null;
	}

	/** Whether a profile of the name is listed. */
	public boolean isProfile( String name)
	{
		for (GroupItem profile : profiles)
		{
			if (profile.getName().equals( name))
			{
				return true;
			}
		}

		return false;
	}

	/** Whether the profile that an allocation names is one the server registered. */
	public boolean isRegisteredProfile( String name)
	{
		return isProfile( name);
	}

	/** The account codes that groups and profiles may name. */
	public String[] getAccountList() { return accounts.clone(); }

	// ==================
	// Updates
	// ==================

	/** Replaces the groups and tells the group listeners. */
	public void setGroups( List<Group> list)
	{
		for (Group group : groups.elements())
		{
			groups.remove( group.getName());
		}

		for (Group group : list)
		{
			groups.add( group);
		}

		fire( groupListeners);
	}

	/** Replaces the profiles and tells the profile listeners. */
	public void setProfiles( List<? extends GroupItem> list)
	{
		profiles.clear();
		profiles.addAll( list);
		fire( profileListeners);
	}

	/** Replaces the accounts and runs the model updaters. */
	public void setAccountList( String[] list)
	{
		accounts = list == null ? new String[ 0] : list.clone();

		for (Runnable updater : modelUpdaters)
		{
			updater.run();
		}
	}

	private static void fire( List<PortfolioListener> listeners)
	{
		for (PortfolioListener listener : listeners)
		{
			listener.onDataUpdated();
		}
	}

	// ==================
	// Combo boxes
	// ==================

	/** Fills the combo with the none item, "All" and the group names; the selection is kept where it is still listed. */
	public void fillGroupCombo( JComboBox combo)
	{
		List<String> names = new ArrayList<String>();
		names.add( ALL);

		for (Group group : groups.elements())
		{
			names.add( group.getName());
		}

		fill( combo, names);
	}

	/** Fills the combo with the none item and the profile names. */
	public void fillProfileCombo( JComboBox combo)
	{
		List<String> names = new ArrayList<String>();

		for (GroupItem profile : profiles)
		{
			names.add( profile.getName());
		}

		fill( combo, names);
	}

	@SuppressWarnings("unchecked")
	private static void fill( JComboBox combo, List<String> names)
	{
		Object selected = combo.getSelectedItem();
		combo.removeAllItems();
		combo.addItem( OrderEntryBase.NONE_ITEM);

		for (String name : names)
		{
			combo.addItem( name);
		}

		combo.setSelectedItem( selected != null  &&  names.contains( selected) ? selected : OrderEntryBase.NONE_ITEM);
	}

	// ==================
	// Listeners
	// ==================

	public void addGroupListener( PortfolioListener listener)
	{
		if (!groupListeners.contains( listener))
		{
			groupListeners.add( listener);
		}
	}

	public void removeGroupListener( PortfolioListener listener)
	{
		groupListeners.remove( listener);
	}

	public void addProfileListener( PortfolioListener listener)
	{
		if (!profileListeners.contains( listener))
		{
			profileListeners.add( listener);
		}
	}

	public void removeProfileListener( PortfolioListener listener)
	{
		profileListeners.remove( listener);
	}

	/** Adds a task that runs whenever the account list changes (an account combo refilling its model). */
	public void addModelUpdater( Runnable updater)
	{
		modelUpdaters.add( updater);
	}

	/** Writes the allocation groups, profiles and accounts, for the diagnostics. */
	public void dump( twslaunch.jutils.MessageWriter writer)
	{
		writer.writeLine( "Allocations: " + getGroups().size() + " groups, " + profiles.size() + " profiles, accounts " + java.util.Arrays.toString( accounts));
		for( Group group : getGroups()) {
			writer.writeLine( "  group " + group.getName());
		}
	}
}
