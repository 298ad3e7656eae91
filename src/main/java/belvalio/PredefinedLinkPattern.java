package belvalio;

/**
 * A news RSS channel that the client offers ready-made; the user's settings keep whether it is
 * turned on.
 */
public class PredefinedLinkPattern extends LinkPattern {
	private boolean m_active;

	public boolean isActive() { return m_active; }
}
