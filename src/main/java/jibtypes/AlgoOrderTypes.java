package jibtypes;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list of algo order types, in the order the server sent them.
 */
public class AlgoOrderTypes extends ArrayList<AlgoOrderType>
{
	public AlgoOrderTypes() {}

	public AlgoOrderTypes( Collection<AlgoOrderType> types)
	{
		super( types);
	}
}
