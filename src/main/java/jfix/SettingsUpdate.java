package jfix;

/**
 * A setting the server changed while the client runs: its name and new value, applied to the
 * settings on the settings thread.
 */
public class SettingsUpdate
{
	private final String name;
	private final String value;

	public SettingsUpdate( String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	public String getName() { return name; }

	public String getValue() { return value; }

	@Override
	public String toString()
	{
		return name + "=" + value;
	}
}
