package jutils;

import java.util.LinkedHashMap;
import java.util.Map;

/** Running totals by name; unset values (see Log.isValid) are not added. */
public class ValueSums implements DataValue {

	private final Map<String, Double> sums = new LinkedHashMap<String, Double>();

	public synchronized void add(String name, double value) {
		if (Log.isValid(value)) {
			sums.merge(name, value, Double::sum);
		}
	}

	/** The total of the name; Double.MAX_VALUE (unset) when nothing was added under it. */
	public synchronized double get(String name) {
		Double d = sums.get(name);
		return d == null ? Double.MAX_VALUE : d.doubleValue();
	}

	public synchronized void clear() {
		sums.clear();
	}
}
