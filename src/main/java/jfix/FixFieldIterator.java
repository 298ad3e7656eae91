package jfix;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Walks the fields of a message body in the order they were sent, repeated tags included.
 */
public class FixFieldIterator implements Iterator<FixField>
{
	private final StringTokenizer tokens;
	private FixField next;

	public FixFieldIterator( String text)
	{
		tokens = new StringTokenizer( text == null ? "" : text, FixMessageBase.DELIMITERS);
		advance();
	}

	public FixFieldIterator( FixMessageFields body)
	{
		this( body == null ? null : body.getText());
	}

	private void advance()
	{
		next = null;

		while (next == null  &&  tokens.hasMoreTokens())
		{
			FixField field = FixField.parse( tokens.nextToken());

			if (field.getValue() != null)
			{
				next = field;
			}
		}
	}

	@Override
	public boolean hasNext()
	{
		return next != null;
	}

	@Override
	public FixField next()
	{
		if (next == null)
		{
			throw new NoSuchElementException();
		}

		FixField field = next;
		advance();
		return field;
	}
}
