package jfix;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A linked login that the single sign-on server reports: its name and the ids of the services it
 * gives access to.
 */
public class LinkItem
{
	private final String name;
	private final Set<String> serviceIds;

	public LinkItem( String name, String... serviceIds)
	{
		this.name = name;
		this.serviceIds = Collections.unmodifiableSet( new LinkedHashSet<String>( Arrays.asList( serviceIds)));
	}

	public String getName() { return name; }

	public Set<String> serviceIds() { return serviceIds; }
}
