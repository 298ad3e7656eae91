package jalrotor;

import java.awt.Font;

import trader.common.SwingHelper;

/**
 * Applies the changed font to the account window whose font listener was told.
 */
class FontUpdateTask implements Runnable
{
	final AccountFontListener listener;
	final Font font;

	FontUpdateTask(AccountFontListener listener, Font font)
	{
		this.listener = listener;
		this.font = font;
	}

	@Override
	public void run()
	{
		listener.panel.applyFont(font);
	}
}
