package solleza.xml;

import java.nio.charset.StandardCharsets;

import feature.company.fundamentals.types.FundamentalsDataType;

/**
 * The XML document of one fundamentals response, with the data type it was requested for.
 */
public class FundamentalsEvent
{
	private final String xml;
	private final FundamentalsDataType dataType;

	public FundamentalsEvent(byte[] payload, FundamentalsDataType dataType)
	{
		this.xml = (payload == null) ? "" : new String(payload, StandardCharsets.UTF_8).trim();
		this.dataType = dataType;
	}

	public String getXml()
	{
		return xml;
	}

	public FundamentalsDataType getDataType()
	{
		return dataType;
	}

	/** True when the response carried no document. */
	public boolean isEmpty()
	{
		return xml.isEmpty();
	}
}
