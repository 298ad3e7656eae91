package jfix;

import javax.swing.JComboBox;

/**
 * Which prices trigger a stop order (FIX trigger method).
 */
public final class FixTriggerMethod extends TwsEnum
{
	private static final long serialVersionUID = 1L;

	public static final FixTriggerMethod DEFAULT = new FixTriggerMethod( 0, "Default");
	public static final FixTriggerMethod DOUBLE_BID_ASK = new FixTriggerMethod( 1, "Double Bid/Ask");
	public static final FixTriggerMethod LAST = new FixTriggerMethod( 2, "Last");
	public static final FixTriggerMethod DOUBLE_LAST = new FixTriggerMethod( 3, "Double Last");
	public static final FixTriggerMethod BID_ASK = new FixTriggerMethod( 4, "Bid/Ask");
	public static final FixTriggerMethod LAST_OR_BID_ASK = new FixTriggerMethod( 7, "Last or Bid/Ask");
	public static final FixTriggerMethod MID_POINT = new FixTriggerMethod( 8, "Mid-point");

	public static final FixTriggerMethod [] VALUES = { DEFAULT, DOUBLE_BID_ASK, LAST, DOUBLE_LAST, BID_ASK, LAST_OR_BID_ASK, MID_POINT };

	/** Currency pairs have no last price, so only the quote based methods apply. */
	private static final FixTriggerMethod [] QUOTE_ONLY = { DEFAULT, DOUBLE_BID_ASK, BID_ASK, MID_POINT };

	private FixTriggerMethod( int value, String text)
	{
		super( value, text);
	}

	/** The methods that apply to the security type. */
	public static FixTriggerMethod [] valuesFor( SecurityType type)
	{
		return type == SecurityType.CASH ? QUOTE_ONLY.clone() : VALUES.clone();
	}

	/** The methods that apply to the contract's security type; all of them without a contract. */
	public static FixTriggerMethod [] forContract( jclient.Instrument2 contract)
	{
		return valuesFor( contract == null ? null : contract.getSecType());
	}

	public static FixTriggerMethod fromValue( int value)
	{
		return find( VALUES, DEFAULT, value);
	}

	/** Offers every method, DEFAULT selected. */
	public static void setUp( JComboBox box)
	{
		fill( VALUES, box);
		box.setSelectedItem( DEFAULT);
	}

	/** The choice of a settings key (toKeyString()): its number. */
	public static FixTriggerMethod findByKey( String key)
	{
		return fromValue( Integer.parseInt( key.trim()));
	}

	@Override
	public Object readResolve()
	{
		return fromValue( getValue());
	}
}
