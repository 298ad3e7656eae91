package jfix;

/**
 * The bucket a complex (combo) execution is booked into, by its id.
 */
public final class ComplexBucket
{
	private final String id;

	public ComplexBucket( String id)
	{
		this.id = id;
	}

	public String getId() { return id; }

	@Override
	public boolean equals( Object other)
	{
		return other instanceof ComplexBucket  &&  id.equals( ((ComplexBucket)other).id);
	}

	@Override
	public int hashCode()
	{
		return id.hashCode();
	}

	@Override
	public String toString()
	{
		return id;
	}
}
