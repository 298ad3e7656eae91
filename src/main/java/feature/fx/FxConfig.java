package feature.fx;

import belvalio.FxContent;

import mivalia.DontObfuscate;

/**
 * The FX trader's settings: the grid content that the settings store, null until one is stored.
 */
public class FxConfig implements DontObfuscate {

	private FxContent m_content;

	/** The stored grid content; null makes the FX trader ask the server for its contracts. */
	public FxContent getContent() {
		return m_content;
	}
}
