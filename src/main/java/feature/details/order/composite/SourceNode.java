package feature.details.order.composite;

import feature.details.common.DetailNode;

/**
 * The node of a composite order whose rule is handed on to the other nodes: the source, which
 * does not take its own rule.
 */
class SourceNode {
	private final DetailNode source;

	SourceNode(DetailNode source) {
		this.source = source;
	}

	static DetailNode getSource(SourceNode manager) {
		return manager.source;
	}
}
