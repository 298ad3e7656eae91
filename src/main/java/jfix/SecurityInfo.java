package jfix;

/**
 * A kind of security a definition list offers, by its name.
 */
public final class SecurityInfo implements Comparable<SecurityInfo>
{
	private final String name;

	public SecurityInfo( String name)
	{
		this.name = name;
	}

	public String getName() { return name; }

	@Override
	public int compareTo( SecurityInfo other) { return name.compareTo( other.name); }

	@Override
	public boolean equals( Object obj) { return obj instanceof SecurityInfo  &&  name.equals( ((SecurityInfo)obj).name); }

	@Override
	public int hashCode() { return name.hashCode(); }

	@Override
	public String toString() { return name; }
}
