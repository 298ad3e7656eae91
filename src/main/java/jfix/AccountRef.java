package jfix;

/**
 * A reference to an account: the name shown and the id it is known by.
 */
public final class AccountRef
{
	private final String name;
	private final String id;

	public AccountRef( String name, String id)
	{
		this.name = name;
		this.id = id;
	}

	public String getName() { return name; }

	public String getId() { return id; }

	@Override
	public boolean equals( Object obj)
	{
		return obj instanceof AccountRef  &&  String.valueOf( id).equals( String.valueOf( ((AccountRef)obj).id));
	}

	@Override
	public int hashCode() { return String.valueOf( id).hashCode(); }

	@Override
	public String toString() { return name; }
}
