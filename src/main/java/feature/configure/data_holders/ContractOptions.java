package feature.configure.data_holders;

import javax.swing.JComboBox;

/**
 * The rounding schemes that the price format panel offers.
 */
class ContractOptions extends JComboBox
{
	final PriceFormatPanel owner;

	ContractOptions(PriceFormatPanel obj, Object items[])
	{
		super(items);
		owner = obj;
	}
}
