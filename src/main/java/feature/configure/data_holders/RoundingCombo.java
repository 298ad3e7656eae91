package feature.configure.data_holders;

import javax.swing.JComboBox;

/**
 * The rounding schemes that the price format panel offers.
 */
class RoundingCombo extends JComboBox
{
	final PriceFormatPanel owner;

	RoundingCombo(PriceFormatPanel obj, Object items[])
	{
		super(items);
		owner = obj;
	}
}
