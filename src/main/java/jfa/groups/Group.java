package jfa.groups;

import jfa.GroupItem;

/**
 * An advisor's account group: its name, accounts and the method orders are allocated by.
 */
public class Group implements GroupItem
{
	/** The method used when a group names none. */
	public static final String DEFAULT_METHOD = "AvailableEquity";

	private String name;
	private ListOfAccts accounts;
	private String method;

	public Group( String name, ListOfAccts accounts, String method)
	{
		set( name, accounts, method);
	}

	/** Replaces name, accounts and method at once. */
	public void set( String name, ListOfAccts accounts, String method)
	{
		this.name = name;
		this.accounts = accounts == null ? new ListOfAccts() : accounts;
		this.method = method;
	}

	@Override
	public String getName() { return name; }

	public String name() { return name; }

	@Override
	public ListOfAccts getAccounts() { return accounts; }

	/** Whether the account is one of the group's. */
	public boolean containsAccount( String account) { return accounts != null && accounts.contains( account); }

	/** The allocation method; null when the group names none. */
	public String getMethod() { return method; }

	/** The allocation method, or DEFAULT_METHOD when the group names none. */
	public String getDefaultMethod()
	{
		return method == null  ||  method.trim().length() == 0 ? DEFAULT_METHOD : method;
	}

	/** The default method: getDefaultMethod(). */
	public String c_3() { return getDefaultMethod(); }

	@Override
	public String toString() { return name; }
}
