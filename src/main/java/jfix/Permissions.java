package jfix;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The permissions the server granted the user, by name. Two sets compare equal when they hold
 * the same names.
 */
public final class Permissions
{
	private final Set<String> names;

	public Permissions( List<String> names)
	{
		this.names = Collections.unmodifiableSet( new LinkedHashSet<String>( names));
	}

	public boolean has( String name) { return names.contains( name); }

	public Set<String> getNames() { return names; }

	@Override
	public boolean equals( Object other)
	{
		return other instanceof Permissions  &&  names.equals( ((Permissions)other).names);
	}

	@Override
	public int hashCode()
	{
		return names.hashCode();
	}

	@Override
	public String toString()
	{
		return names.toString();
	}
}
