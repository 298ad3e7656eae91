package jibtypes;

/**
 * The product type of an exchange's contracts as the server classifies it, and whether requests
 * for quote are taken for it.
 */
public final class IbType
{
	private final String name;
	private final boolean rfqSupported;

	public IbType( String name, boolean rfqSupported)
	{
		this.name = name;
		this.rfqSupported = rfqSupported;
	}

	public String getName() { return name; }

	public boolean isRfqSupported() { return rfqSupported; }

	public boolean isRfqEligible() { return rfqSupported; }

	@Override
	public String toString()
	{
		return name;
	}
}
