package jfa.allocations;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * The methods a group allocation can split an order by, as the server names them.
 */
public final class AllocationMethods
{
	/** The methods, the default first. */
	public static final String [] METHODS = { "AvailableEquity", "NetLiq", "EqualQuantity", "PctChange" };

	private AllocationMethods() {}

	/** Offers the methods and selects the given one, or the first when it is null or unknown. */
	public static void fill( JComboBox box, String selected)
	{
		DefaultComboBoxModel model = new DefaultComboBoxModel( METHODS);
		box.setModel( model);
		box.setSelectedItem( selected != null  &&  model.getIndexOf( selected) >= 0 ? selected : METHODS[0]);
	}
}
