package jfix;

/**
 * One expiry of a derivative: its date (yyyyMMdd), the expiry text the server lists it under
 * (often the contract month) and whether it is a regular expiry.
 */
public class ExpiryEntry implements Comparable<ExpiryEntry>
{
	private final String date;
	private final String expiry;
	private final ExpiryPair$ExpiryType type;

	public ExpiryEntry( String date, String expiry, ExpiryPair$ExpiryType type)
	{
		this.date = date;
		this.expiry = expiry;
		this.type = type;
	}

	/**
	 * Parses "date", "date:expiry" or "date:expiry:N" (N marks a non-regular expiry).
	 */
	public static ExpiryEntry parse( String text)
	{
		String [] parts = text.trim().split( ":");
		String date = parts[0];
		String expiry = parts.length > 1  &&  parts[1].length() > 0 ? parts[1] : date;
		boolean regular = parts.length < 3  ||  !"N".equalsIgnoreCase( parts[2]);

		return new ExpiryEntry( date, expiry, regular ? ExpiryPair$ExpiryType.REGULAR : ExpiryPair$ExpiryType.NON_REGULAR);
	}

	public String getDate() { return date; }

	public String getExpiry() { return expiry; }

	public ExpiryPair$ExpiryType getType() { return type; }

	@Override
	public int compareTo( ExpiryEntry other) { return date.compareTo( other.date); }

	@Override
	public String toString() { return date + ":" + expiry; }
}
