package jfix;

/**
 * The kind of security id a contract is given by (FIX tag 22).
 */
public enum SecIdSourceType
{
	CUSIP( "1"),
	SEDOL( "2"),
	ISIN( "4");

	private final String code;

	SecIdSourceType( String code)
	{
		this.code = code;
	}

	public String getCode() { return code; }
}
