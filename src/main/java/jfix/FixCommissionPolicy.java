package jfix;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JComboBox;

/**
 * How commissions are charged on an order.
 */
public final class FixCommissionPolicy extends TwsEnum
{
	private static final long serialVersionUID = 1L;

	public static final FixCommissionPolicy DEFAULT = new FixCommissionPolicy( 0, "Default");
	public static final FixCommissionPolicy FIXED = new FixCommissionPolicy( 1, "Fixed");
	public static final FixCommissionPolicy TIERED = new FixCommissionPolicy( 2, "Tiered");

	public static final List<FixCommissionPolicy> VALUES = Collections.unmodifiableList( Arrays.asList( DEFAULT, FIXED, TIERED));

	private FixCommissionPolicy( int value, String text)
	{
		super( value, text);
	}

	public String displayName() { return getText(); }

	public static FixCommissionPolicy fromValue( int value)
	{
		return find( VALUES.toArray( new FixCommissionPolicy[VALUES.size()]), DEFAULT, value);
	}

	/** Offers every policy, DEFAULT selected. */
	public static void setUp( JComboBox box)
	{
		fill( VALUES, box);
		box.setSelectedItem( DEFAULT);
	}

	/** The choice of a settings key (toKeyString()): its number. */
	public static FixCommissionPolicy findByKey( String key)
	{
		return fromValue( Integer.parseInt( key.trim()));
	}

	@Override
	public Object readResolve()
	{
		return fromValue( getValue());
	}
}
