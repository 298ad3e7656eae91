/*
 * Defines three shared wizard-mode constants, each tagged with an int code, that decide through
 * hasDetails whether an order node has details to show. SIMPLE narrows the base rule, while
 * ADVANCED and UNKNOWN keep it. Equality is identity, so readResolve maps deserialized copies back
 * to the shared constants.
 */
package belvalio;

import feature.details.order.OrderNode;

import mivalia.DontObfuscate;
import mivalia.IReadResolvable;

public class OrderWizardMode implements DontObfuscate, IReadResolvable {

	private static final int V_UNKNOWN = 0;
	private static final int V_SIMPLE = 1;
	private static final int V_ADVANCED = 2;
	
	public static final OrderWizardMode UNKNOWN = new OrderWizardMode(V_UNKNOWN);
	
	public static final OrderWizardMode SIMPLE = new OrderWizardMode(V_SIMPLE) {
		
		@Override
		public boolean hasDetails(OrderNode node) {
			// SIMPLE requires both an order on the node and the node's own details, checked in
			// that order.
			boolean hasDetails = node.hasOrder();
			if (!hasDetails) {
				return false;
			}
			hasDetails = node.hasDetails();
			return hasDetails;
		}
	};
	
	public static final OrderWizardMode ADVANCED = new OrderWizardMode(V_ADVANCED) {
	};
	
	private int m_value;
	
	private OrderWizardMode() {
		m_value = 0;
	}
	
	private OrderWizardMode(int value) {
		m_value = value;
	}

	@Override
	public boolean equals(Object obj) {
		return this == obj;
	}
	
	@Override
	public String toString() {
		return "OrderWizardMode=" + m_value;
	}

	/**
	 * Base rule: any non-null node counts as having details, so a null node gives false.
	 */
	public boolean hasDetails(OrderNode node) {
		return node != null;
	}
	
	// maps deserialized instances to the shared constants
	@Override
	public Object readResolve() {
		switch (m_value) {
		case V_UNKNOWN:
			return UNKNOWN;
		case V_SIMPLE:
			return SIMPLE;
		case V_ADVANCED:
			return ADVANCED;
		default:
			return null;
		}
	}
}
