package jfa;

import trader.cache.PortfolioListener;

/**
 * One side (primary or secondary) of a profile editor: the listener through which it hears that
 * the profiles changed.
 */
public class ProfileEditorSide
{
	private final PortfolioListener listener;

	public ProfileEditorSide( PortfolioListener listener)
	{
		this.listener = listener;
	}

	public PortfolioListener getListener() { return listener; }
}
