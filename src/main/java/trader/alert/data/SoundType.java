package trader.alert.data;

/**
 * A named sound that an alert or an event can play instead of a file the user picked: its name as
 * the menus show it, and the sound file it plays.
 */
public final class SoundType
{
	private final String name;
	private final String filePath;

	public SoundType(String name, String filePath)
	{
		this.name = name;
		this.filePath = filePath;
	}

	public String getName()
	{
		return name;
	}

	/** The file that is played for this sound. */
	public String getFilePath()
	{
		return filePath;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
