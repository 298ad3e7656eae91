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

	/** The leg ids, in key order. */
	public int [] getIds()
	{
		String legs = key.indexOf( '|') < 0 ? key : key.substring( 0, key.indexOf( '|'));
		String [] parts = legs.split( ",");
		int [] ids = new int[parts.length];

		for (int i = 0; i < parts.length; i++)
		{
			int slash = parts[i].indexOf( '/');
			ids[i] = Integer.parseInt( (slash < 0 ? parts[i] : parts[i].substring( 0, slash)).trim());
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
