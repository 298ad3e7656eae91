package feature.blotter;

import talrenex.ExecutionFilter;

/**
 * Holds the execution filter a blotter is configured with; a result filter asks it for the filter
 * each time it decides on a report.
 */
class ConfigHolder {
	private final ExecutionFilter filter;

	ConfigHolder(ExecutionFilter filter) {
		this.filter = filter;
	}

	static ExecutionFilter filterOf(ConfigHolder holder) {
		return holder.filter;
	}
}
