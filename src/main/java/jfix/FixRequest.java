package jfix;

import java.util.concurrent.atomic.AtomicInteger;

import trader.common.tag.TagDescription;

/**
 * A request the client sends: it writes its fields into a message and carries an id (tag 6158)
 * that the answer names again.
 */
public abstract class FixRequest extends TrackedRequest
{
	/** The tag of the request id. */
	public static final int REQUEST_ID_TAG = 6158;

	private static final AtomicInteger NEXT_ID = new AtomicInteger( 1);

	private final int requestId = NEXT_ID.getAndIncrement();

	@Override
	public int getRequestId() { return requestId; }

	/** Writes the request's fields. */
	public abstract void encode( StringBuffer sb);

	/** Writes the request's fields into a StringBuilder, by way of encode(StringBuffer). */
	public void encode( StringBuilder sb)
	{
		StringBuffer buffer = new StringBuffer();
		encode( buffer);
		sb.append( buffer);
	}

	/** The buffer the message is written to; its type picks the encode method. */
	protected Appendable createAppendable()
	{
		return new StringBuffer();
	}

	/** The permission a read-only session lacks to send this request; null when none is needed. */
	public TagDescription restrictionTag()
	{
		return null;
	}

	/** The message text of the request. */
	public String toMessage()
	{
		Appendable target = createAppendable();

		if (target instanceof StringBuilder)
		{
			encode( (StringBuilder)target);
		}
		else
		{
			encode( (StringBuffer)target);
		}

		return target.toString();
	}

	protected static void addField( StringBuilder sb, int tag, int value)
	{
		FixWriter.appendField( sb, tag, Integer.toString( value));
	}

	/** Writes the field; a null value writes nothing. */
	protected static void addField( StringBuilder sb, int tag, String value)
	{
		FixWriter.appendField( sb, tag, value);
	}

	@Override
	public String toString()
	{
		return getClass().getSimpleName() + "#" + requestId;
	}
}
