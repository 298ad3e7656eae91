package feature.notification;

import ji18n.Language;

/**
 * When the user is told of trades: when an order completes, at any trade, or never.
 */
public enum OrderTradeNotificationType {
	COMPLETED_ORDER("Completed_order"),
	ANY_TRADE("Any_trade"),
	NEVER("Never");

	private final String m_key;

	OrderTradeNotificationType(String key) {
		m_key = key;
	}

	@Override
	public String toString() {
		return Language.get(m_key);
	}
}
