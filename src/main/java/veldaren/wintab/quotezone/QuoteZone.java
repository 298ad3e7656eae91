package veldaren.wintab.quotezone;

import jclient.record.KeepAlivePreference;

import feature.font.FontType;

import veldaren.contract.QuoteElementCombo;

/**
 * The quote zone of a tab: the list of quote elements its contract combo offers. The session,
 * keep-alive preference and font it is made for are those of the tab that shows it.
 */
public class QuoteZone {

	private final QuoteElementCombo.ElementSource model = new QuoteElementCombo.ElementSource();

	public QuoteZone(Object session, KeepAlivePreference keepAlive, FontType fontType) {
	}

	/** The quote elements of the zone, as a combo model. */
	public QuoteElementCombo.ElementSource getModel() {
		return model;
	}

	/** Empties the zone. */
	public void destroy() {
		model.removeAllElements();
	}
}
