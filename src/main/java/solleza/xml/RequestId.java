package solleza.xml;

/**
 * The id of a request to the historical data service: a name unique to the request and the
 * suffix of its kind (or of its subject), then the part number when a request comes in parts.
 * Its text is what the query and its cancel carry.
 */
public class RequestId
{
	private final String name;
	private final String suffix;
	private final int part;

	public RequestId(String name, String suffix, int part)
	{
		this.name = name;
		this.suffix = suffix;
		this.part = part;
	}

	@Override
	public String toString()
	{
		String id = name + (suffix == null ? "" : suffix);
		return part == 0 ? id : id + "." + part;
	}
}
