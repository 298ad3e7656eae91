package jtoolbar;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

/**
 * An action that toolbars and their popup menus show.
 */
public abstract class ToolbarAction extends AbstractAction
{
	protected ToolbarAction( String name, Icon icon)
	{
		super( name, icon);
	}

	/**
	 * A menu item for the action: with the text given, or the action's name for null; a check box
	 * item when checkable.
	 */
	public JMenuItem createMenuItem( String text, boolean checkable)
	{
		JMenuItem item = checkable ? new JCheckBoxMenuItem( this) : new JMenuItem( this);

		if (text != null)
		{
			item.setText( text);
		}

		return item;
	}
}
