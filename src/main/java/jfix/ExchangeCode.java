package jfix;

import java.util.Locale;

/**
 * An exchange code, compared without regard to case or blanks.
 */
public final class ExchangeCode
{
	private final String code;

	private ExchangeCode( String code)
	{
		this.code = code;
	}

	public static ExchangeCode of( String code)
	{
		return new ExchangeCode( code == null ? "" : code.trim().toUpperCase( Locale.US));
	}

	public String getCode() { return code; }

	@Override
	public boolean equals( Object obj) { return obj instanceof ExchangeCode  &&  code.equals( ((ExchangeCode)obj).code); }

	@Override
	public int hashCode() { return code.hashCode(); }

	@Override
	public String toString() { return code; }
}
