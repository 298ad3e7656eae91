package jfix;

/**
 * The key of a two-leg spread: "id/ratio,id/ratio|type", a negative ratio for a sold leg.
 */
public final class SecurityKey
{
	private final String key;

	public SecurityKey( String key)
	{
		this.key = key;
	}

	/** The leg ids as decimal text, in key order. */
	public java.util.Vector<String> getIds()
	{
		String legs = key.indexOf( '|') < 0 ? key : key.substring( 0, key.indexOf( '|'));
		java.util.Vector<String> ids = new java.util.Vector<String>();

		for (String part : legs.split( ","))
		{
			int slash = part.indexOf( '/');
			ids.add( (slash < 0 ? part : part.substring( 0, slash)).trim());
		}

		return ids;
	}

	@Override
	public boolean equals( Object obj) { return obj instanceof SecurityKey  &&  key.equals( ((SecurityKey)obj).key); }

	@Override
	public int hashCode() { return key.hashCode(); }

	@Override
	public String toString() { return key; }
}
