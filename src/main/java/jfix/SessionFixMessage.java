package jfix;

import java.nio.charset.StandardCharsets;

/**
 * One FIX message as it travels between the client and the servers: the "tag=value" text, the id
 * of the session it belongs to and, for messages read off a connection, the raw buffer they came
 * in. The fields are parsed on first use.
 */
public class SessionFixMessage extends FixMessageBase
{
	/** Standard header tags: begin string, body length, type, sequence number, sender, target, time. */
	private static final int [] HEADER_TAGS = { 8, 9, 35, 34, 49, 56, 52 };

	private final int id;
	private final String text;
	private final byte [] buffer;
	private final Object context;
	private FixMessageFields fields;

	public SessionFixMessage( String text)
	{
		this( 0, text);
	}

	public SessionFixMessage( int id, String text)
	{
		this.id = id;
		this.text = text == null ? "" : text;
		this.buffer = null;
		this.context = null;
	}

	/**
	 * A message read off a connection: the context is the reader's, the buffer holds the raw
	 * bytes; the text is null for messages that are only passed on raw.
	 */
	public SessionFixMessage( Object context, String text, byte [] buffer)
	{
		this.id = context instanceof Number ? ((Number)context).intValue() : 0;
		this.text = text == null ? "" : text;
		this.buffer = buffer;
		this.context = context;
	}

	// ==============
	// Accessors
	// ==============

	/** The id of the session the message belongs to. */
	public int getId() { return id; }

	public int getSessionId() { return id; }

	public String getText() { return text; }

	public String getRawText() { return text; }

	public String rawText() { return text; }

	/** The text with the separators shown as '|', for traces. */
	public String asText() { return text.replace( SOH, '|'); }

	/** The raw bytes the message was read from, or the bytes of its text. */
	public byte [] getBuffer() { return buffer != null ? buffer : getPayload(); }

	/** The text as bytes. */
	public byte [] getPayload() { return text.getBytes( StandardCharsets.ISO_8859_1); }

	/** The data of a user message: its text. */
	public String getData() { return text; }

	public synchronized FixMessageFields getFields()
	{
		if (fields == null)
		{
			fields = new FixMessageFields( text);
		}

		return fields;
	}

	/** The fields after the standard header, keeping the text they came from. */
	public FixMessageFields getBody()
	{
		StringBuffer sb = new StringBuffer();

		for (String field : text.split( SEPARATOR))
		{
			int idx = field.indexOf( '=');

			if (idx > 0  &&  !isHeaderTag( field.substring( 0, idx)))
			{
				sb.append( field).append( SOH);
			}
		}

		return new FixMessageFields( sb.toString());
	}

	/** The standard header fields as FIX text. */
	public String getHeader()
	{
		StringBuffer sb = new StringBuffer();

		for (int tag : HEADER_TAGS)
		{
			FixWriter.appendTag( sb, tag, getField( tag));
		}

		return sb.toString();
	}

	private static boolean isHeaderTag( String tag)
	{
		for (int headerTag : HEADER_TAGS)
		{
			if (Integer.toString( headerTag).equals( tag))
			{
				return true;
			}
		}

		return false;
	}

	// ==============
	// Fields
	// ==============

	public String getField( int tag) { return getFields().get( tag); }

	public String getString( int tag) { return getFields().getString( tag); }

	public int getInt( int tag) { return getFields().getInt( tag); }

	/** The sequence number (tag 34). */
	public int getSequence() { return getInt( 34); }

	/** The sending server (tag 49). */
	public int getServerId() { return getInt( 49); }

	/** The contract id (tag 6008). */
	public int getConid() { return getInt( 6008); }

	/** The order id (tag 37). */
	public String getOrderId() { return getField( 37); }

	@Override
	public String toString() { return asText(); }
}
