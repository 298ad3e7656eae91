package jfix;

/**
 * A request written as a message body with the field helpers of FixWriter.
 */
public abstract class FixRequestMessage extends FixRequest
{
	/** Writes the body of the request. */
	public abstract void appendBody( StringBuffer buf);

	@Override
	public void encode( StringBuffer sb)
	{
		appendBody( sb);
	}

	protected static void appendTag( StringBuffer buf, int tag, String value)
	{
		FixWriter.appendTag( buf, tag, value);
	}

	protected static void appendIntTag( StringBuffer buf, int tag, int value)
	{
		FixWriter.appendIntTag( buf, tag, value);
	}
}
