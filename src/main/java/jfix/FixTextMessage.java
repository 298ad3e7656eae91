package jfix;

/**
 * A message whose text is given whole ("tag=value" fields separated by SOH), sent as it is.
 */
public class FixTextMessage extends FixRequest
{
	private final String text;

	public FixTextMessage( String text)
	{
		this.text = text == null ? "" : text;
	}

	public String getText() { return text; }

	@Override
	public void encode( StringBuffer sb)
	{
		sb.append( text);
	}
}
