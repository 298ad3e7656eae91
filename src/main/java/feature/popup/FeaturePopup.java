package feature.popup;

import ji18n.Language;

/**
 * The features that need a subscription of their own, each with the message that tells the user
 * so.
 */
public enum FeaturePopup {
	FUNDAMENTALS("Fundamentals_subscription_required"),
	REUTERS_FUNDAMENTALS("Reuters_fundamentals_subscription_required"),
	WSH("Wsh_subscription_required");

	private final String m_messageKey;

	FeaturePopup(String messageKey) {
		m_messageKey = messageKey;
	}

	public String getMessage() {
		return Language.get(m_messageKey);
	}
}
