package solleza.xml;

import rallero.HmdsQuery;
import rallero.HmdsRequestType;

/**
 * One message to the historical data service that carries several queries of one request type,
 * as a batch of groupable requests goes out.
 */
public class HmdsMessage extends Query
{
	private final HmdsRequestType type;
	private final HmdsQuery[] parts;

	public HmdsMessage(HmdsRequestType type, HmdsQuery[] parts)
	{
		super(parts.length == 0 ? "" : parts[0].getId(), false, false);
		this.type = type;
		this.parts = parts.clone();
	}

	public HmdsRequestType getRequestType()
	{
		return type;
	}

	public HmdsQuery[] getParts()
	{
		return parts.clone();
	}
}
