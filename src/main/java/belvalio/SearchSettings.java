package belvalio;

import mivalia.ISetting;

/**
 * The settings of the window search box: whether its option, which the search menu toggles, is on.
 */
public class SearchSettings implements ISetting {
	private boolean m_optionEnabled;

	public void setOptionEnabled( boolean enabled) { m_optionEnabled = enabled; }
}
