package jalrotor;

import java.awt.Font;

import jclient.FontListener;

/**
 * Gives an account selector the session's new font.
 */
class SessionListener implements FontListener
{
	private final MultipleAcctSelectionPanel panel;

	SessionListener(MultipleAcctSelectionPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void onFontChanged(Font font)
	{
		panel.updateFonts();
	}
}
