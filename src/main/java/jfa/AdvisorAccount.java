package jfa;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jfa.groups.Group;

/**
 * An advisor (master) account and the allocation groups and profiles saved for it.
 */
public class AdvisorAccount
{
	private final String account;
	private List<Group> groups = Collections.emptyList();
	private List<GroupItem> profiles = Collections.emptyList();

	public AdvisorAccount( String account)
	{
		this.account = account;
	}

	public String getAccount() { return account; }

	public List<Group> getGroups() { return groups; }

	public List<GroupItem> getProfiles() { return profiles; }

	/** Keeps copies of the groups and profiles as the account's saved state. */
	public void save( List<Group> groups, List<? extends GroupItem> profiles)
	{
		this.groups = Collections.unmodifiableList( new ArrayList<Group>( groups));
		this.profiles = Collections.unmodifiableList( new ArrayList<GroupItem>( profiles));
	}

	@Override
	public String toString()
	{
		return account;
	}
}
