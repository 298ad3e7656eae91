package feature.details.order.composite;

import feature.details.common.TimeSalesData;

/**
 * The node of a composite order whose rule is handed on to the other nodes: the source, which
 * does not take its own rule.
 */
class SourceNode {
	private final TimeSalesData source;

	SourceNode(TimeSalesData source) {
		this.source = source;
	}

	static TimeSalesData getSource(SourceNode manager) {
		return manager.source;
	}
}
