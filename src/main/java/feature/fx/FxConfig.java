package feature.fx;

import belvalio.FxContent;

import mivalia.DontObfuscate;

/**
 * The FX trader's settings: the grid content that the settings store, null until one is stored,
 * whether the cells tint the prices they can trade at as the mouse passes, and its hotkeys.
 */
public class FxConfig implements DontObfuscate {

	private FxContent m_content;
	private boolean m_highlightEnabled = true;

	/** The stored grid content; null makes the FX trader ask the server for its contracts. */
	public FxContent getContent() {
		return m_content;
	}

	public boolean isHighlightEnabled() {
		return m_highlightEnabled;
	}

	public void setHighlightEnabled(boolean highlightEnabled) {
		m_highlightEnabled = highlightEnabled;
	}

	public FxHotkeys getHotkeys() {
		return FxHotkeys.getInstance();
	}
}
