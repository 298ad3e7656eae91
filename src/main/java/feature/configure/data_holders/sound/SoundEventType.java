package feature.configure.data_holders.sound;

/**
 * An event that can play a sound, as a row of the sound table names it. A repeatable event may
 * play its sound several times in a row.
 */
public class SoundEventType
{
	private final String name;
	private final boolean repeatable;

	public SoundEventType(String name, boolean repeatable)
	{
		this.name = name;
		this.repeatable = repeatable;
	}

	public boolean isRepeatable()
	{
		return repeatable;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
