package belvalio;

import mivalia.ISetting;

/**
 * Settings of the main window's status bar: whether its row of toolbar buttons and its row of
 * window buttons are shown.
 */
public class StatusBarSettings implements ISetting {
	private boolean m_toolbarButtonsVisible = true;
	private boolean m_windowButtonsVisible = true;

	public boolean isToolbarButtonsVisible() { return m_toolbarButtonsVisible; }

	public boolean isWindowButtonsVisible() { return m_windowButtonsVisible; }

	/** (diag) The contracts last entered, which the status bar's entry field offers again. */
	public ContractHistory getHistory() { return jclient.ClientApp.getInstance().getSettings().history(); }
}
