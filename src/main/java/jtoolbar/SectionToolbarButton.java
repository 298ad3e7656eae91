package jtoolbar;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * A toolbar button of a panel section that the section shows or hides as its content requires.
 */
public class SectionToolbarButton extends ToolbarButton
{
	private static final long serialVersionUID = 1L;

	public SectionToolbarButton( Action action, Icon icon, String text)
	{
		super( action, icon, text);
	}

	public SectionToolbarButton( Action action, trader.common.IconSource icon, String text)
	{
		this( action, icon == null ? null : icon.getIcon(), text);
	}
}
