package jtoolbar;

import javax.swing.Action;

/**
 * The toolbar item of an action, taking its name and icon.
 */
public class ActionButtonBuilder extends ToolbarButtonBuilder
{
	private static final long serialVersionUID = 1L;

	public ActionButtonBuilder( Action action)
	{
		super( action);
	}
}
