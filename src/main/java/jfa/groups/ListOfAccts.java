package jfa.groups;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The account codes of an allocation group or profile, in order.
 */
public class ListOfAccts extends ArrayList<String>
{
	private static final long serialVersionUID = 1L;

	public ListOfAccts() {}

	public ListOfAccts( int initialCapacity)
	{
		super( initialCapacity);
	}

	public ListOfAccts( Collection<String> accounts)
	{
		super( accounts);
	}

	/** The account codes, in order (this list). */
	public java.util.List<String> getAccountIds()
	{
		return this;
	}
}
