package solleza.xml;

import java.util.ArrayList;

/**
 * The events of a result set, in time order.
 */
public class Events extends ArrayList<Event>
{
	private static final long serialVersionUID = 1L;
}
