package jalrotor.warning;

import ji18n.Language;

/**
 * The warnings an account window shows in its warning strip, each with the language key of its
 * text.
 */
public enum WarningType
{
	/** Some values of the account are left out by the selected partition. */
	DEFAULT("Partition_Warning");

	private final String key;

	private WarningType(String key)
	{
		this.key = key;
	}

	public String text()
	{
		return Language.getString(key);
	}
}
