package solleza.xml;

import jfix.FixFormat;
import jfix.FixMessageFields;

/**
 * A feed answer (fundamentals, ConAdj, news) read from its message of the given type (field
 * 6040): its payload, which comes in the raw data field (96) when the format is XML and
 * is the message's own FIX text otherwise.
 */
public class XmlResponse
{
	/** The raw data field that holds the XML payload. */
	public static final int RAW_DATA_TAG = 96;

	private final FixMessageFields fields;
	private final FixFormat format;
	/** The answer's message type (field 6040). */
	private final int messageType;

	public XmlResponse(FixMessageFields fields, FixFormat format, int messageType)
	{
		this.fields = fields;
		this.format = format;
		this.messageType = messageType;
	}

	/** The payload: the XML text, or the FIX text when the answer is not XML; null when absent. */
	public String getText()
	{
		if (format == FixFormat.XML)
		{
			return fields.getString(RAW_DATA_TAG);
		}
		return fields.toFix();
	}
}
