package jfix;

/**
 * An account of the session, as the account list hands out the current one: its id and name.
 */
public class Account
{
	private final String id;
	private final String name;

	public Account( String id, String name)
	{
		this.id = id;
		this.name = name;
	}

	public String getId() { return id; }

	public String getName() { return name; }

	@Override
	public String toString()
	{
		return name == null ? id : name;
	}
}
