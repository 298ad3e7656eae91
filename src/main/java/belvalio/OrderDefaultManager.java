package belvalio;

import jclient.ClientApp;

/**
 * The session's order presets: the set that the presets dialog edits, and the preset link whose
 * panel it shows now.
 */
public class OrderDefaultManager {

	private final ClientApp m_app;
	private volatile OrderDefaultLink m_selected;

	public OrderDefaultManager(ClientApp app) {
		m_app = app;
	}

	public OrderDefaultSet getDefaultSet() {
		return m_app.getOrderDefaultSet();
	}

	/** The session's presets: the set of getDefaultSet. */
	public OrderDefaultSet getOrderDefaults() {
		return getDefaultSet();
	}

	/** Makes the link the one whose panel the presets dialog shows. */
	public void select(OrderDefaultLink link) {
		m_selected = link;
	}

	public OrderDefaultLink getSelected() {
		return m_selected;
	}
}
