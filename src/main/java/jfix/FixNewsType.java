package jfix;

/**
 * The kinds of news and bulletin messages, with the code tag 6040 carries for each.
 */
public enum FixNewsType
{
	/** A bulletin board message. */
	BBSMSG( 1),
	/** A bulletin in HTML. */
	HTMLMSG( 2),
	/** Text shown in a popup. */
	POPUP_TEXT( 3),
	/** HTML shown in a popup. */
	POPUP_HTML( 4);

	private final int code;

	FixNewsType( int code)
	{
		this.code = code;
	}

	public int getCode() { return code; }
}
