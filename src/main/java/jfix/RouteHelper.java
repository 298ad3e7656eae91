package jfix;

import javax.swing.JComboBox;

/**
 * The routes an order preset may name: the default route (none), SMART, or direct to the
 * contract's own exchange. The route strings are constants, so routes compare with ==.
 */
public final class RouteHelper
{
	public static final String DEFAULT = "";
	public static final String SMART = "SMART";
	public static final String DIRECT = "DIRECT";

	private static final String[] ROUTES = { DEFAULT, SMART, DIRECT };

	private RouteHelper() {}

	/** Offers every route, the default selected. */
	@SuppressWarnings("unchecked")
	public static void fill( JComboBox box)
	{
		box.removeAllItems();

		for (String route : ROUTES)
		{
			box.addItem( route);
		}

		box.setSelectedItem( DEFAULT);
	}

	/** Selects the route; the default for null or unknown routes. */
	public static void select( String route, JComboBox box)
	{
		box.setSelectedItem( find( route));
	}

	/** The selected route, as one of the constants. */
	public static String getSelected( JComboBox box)
	{
		Object item = box.getSelectedItem();

		return find( item == null ? null : item.toString());
	}

	private static String find( String route)
	{
		for (String known : ROUTES)
		{
			if (known.equalsIgnoreCase( route == null ? "" : route.trim()))
			{
				return known;
			}
		}

		return DEFAULT;
	}
}
