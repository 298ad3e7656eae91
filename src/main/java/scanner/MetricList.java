package scanner;

import java.util.ArrayList;

import jtable.basic.Metric;

/**
 * The metrics that came with a scan's results, which the gradient columns are shaded by.
 */
public class MetricList extends ArrayList<Metric>
{
	/** The metric of the name; null when none came. */
	public Metric get(String name) {
		for (Metric metric : this) {
			if (metric.getName().equals(name)) {
				return metric;
			}
		}
		return null;
	}
}
