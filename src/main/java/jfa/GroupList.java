package jfa;

import java.util.Vector;

import jfa.groups.Group;

/**
 * The advisor's account groups, in the order the server lists them.
 */
public class GroupList
{
	private final Vector<Group> groups = new Vector<Group>();

	public int size() { return groups.size(); }

	/** A copy of the groups, which the caller may sort. */
	public Vector<Group> elements() { return new Vector<Group>( groups); }

	/** Adds the group, replacing one of the same name. */
	public synchronized void add( Group group)
	{
		remove( group.getName());
		groups.add( group);
	}

	public synchronized void remove( String name)
	{
		groups.removeIf( group -> group.getName().equals( name));
	}

	/** The group of the name, or null. */
	public synchronized GroupItem find( String name)
	{
		for (Group group : groups)
		{
			if (group.getName().equals( name))
			{
				return group;
			}
		}

		return null;
	}
}
