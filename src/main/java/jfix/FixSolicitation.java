package jfix;

import javax.swing.JComboBox;

/**
 * Whether an order was solicited by the broker (the solicited flag of an order).
 */
public final class FixSolicitation extends TwsEnum
{
	private static final long serialVersionUID = 1L;

	public static final FixSolicitation DEFAULT = new FixSolicitation( 0, "Default");
	public static final FixSolicitation SOLICITED = new FixSolicitation( 1, "Solicited");
	public static final FixSolicitation UNSOLICITED = new FixSolicitation( 2, "Unsolicited");

	public static final FixSolicitation [] VALUES = { DEFAULT, SOLICITED, UNSOLICITED };

	private FixSolicitation( int value, String text)
	{
		super( value, text);
	}

	public static FixSolicitation fromValue( int value)
	{
		return find( VALUES, DEFAULT, value);
	}

	/** Offers every choice, DEFAULT selected. */
	public static void setUp( JComboBox box)
	{
		fill( VALUES, box);
		box.setSelectedItem( DEFAULT);
	}

	/** The choice of a settings key (toKeyString()): its number. */
	public static FixSolicitation findByKey( String key)
	{
		return fromValue( Integer.parseInt( key.trim()));
	}

	@Override
	public Object readResolve()
	{
		return fromValue( getValue());
	}
}
