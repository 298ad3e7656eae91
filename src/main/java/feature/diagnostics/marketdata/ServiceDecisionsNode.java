package feature.diagnostics.marketdata;

import feature.diagnostics.CollectionNode;

import jccp.MarketDataType;

import jconnection.service.ServiceType;

/**
 * The user's decisions on delayed data of one service and data type: the symbols for which
 * delayed data is approved, and those for which the user is notified.
 */
class ServiceDecisionsNode extends CollectionNode<SettingsDecisionNode> {

	private final String label;

	ServiceDecisionsNode(ServiceType serviceType, String label, MarketDataType dataType) {
		
		super(null);
		
		this.label = label;
		
		addChild(new SettingsDecisionNode(this, serviceType, true, dataType));
		
		addChild(new SettingsDecisionNode(this, serviceType, false, dataType));
	}

	/**
	 * Each decision list clears and rebuilds its symbols.
	 */
	void populate() {
		
		for (SettingsDecisionNode node : children) {
			
			node.populate();
		}
	}

	@Override
	public String toString() {
		
		return label;
	}
}
