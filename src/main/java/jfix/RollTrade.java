package jfix;

/**
 * A trade that a combo roll refers to: its reference, which the rolling order carries.
 */
public class RollTrade
{
	private final String reference;

	public RollTrade( String reference)
	{
		this.reference = reference;
	}

	public String getReference() { return reference; }

	@Override
	public String toString()
	{
		return reference;
	}
}
