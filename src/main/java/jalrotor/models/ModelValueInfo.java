package jalrotor.models;

/**
 * What a model id shows as: the display name of a deployed portfolio from the store, the value
 * that the account data holds for it, or the id itself when the account holds no value.
 */
public class ModelValueInfo
{
	private final String value;
	private final boolean fromStore;
	private final boolean fallback;

	ModelValueInfo(String value, boolean fromStore, boolean fallback)
	{
		this.value = value;
		this.fromStore = fromStore;
		this.fallback = fallback;
	}

	public String getValue()
	{
		return value;
	}

	/** True when the value is the display name found in the portfolio store. */
	public boolean isFromStore()
	{
		return fromStore;
	}

	/** True when the account data holds no value and the model id stands in for it. */
	public boolean isFallback()
	{
		return fallback;
	}
}
