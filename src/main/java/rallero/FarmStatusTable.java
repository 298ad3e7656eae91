package rallero;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A status table that a farm sends: its entries by name, in the farm's order.
 */
public class FarmStatusTable
{
	private final Map<String, String> entries = Collections.synchronizedMap(new LinkedHashMap<String, String>());

	public void put(String name, String value) {
		entries.put(name, value);
	}

	public String get(String name) {
		return entries.get(name);
	}

	@Override
	public String toString() {
		return entries.toString();
	}
}
