package jtoolbar;

import javax.swing.AbstractButton;
import javax.swing.Action;

/**
 * A button of a tool window's button row: a toolbar-look button that the row sizes like its
 * other buttons.
 */
public class ToolButton extends veldaren.plaf.ToolButton
{
	public ToolButton( Action action)
	{
		super( action);
	}

	/** The button whose model (rollover, pressed) callers reset: this one. */
	public AbstractButton getButton() { return this; }
}
