package jtoolbar;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * A toolbar button of a panel section that the section shows or hides as its content requires.
 */
public class SearchResult extends ToolbarButton
{
	private static final long serialVersionUID = 1L;

	public SearchResult( Action action, Icon icon, String text)
	{
		super( action, icon, text);
	}

	public SearchResult( Action action, trader.common.IconSource icon, String text)
	{
		this( action, icon == null ? null : icon.getIcon(), text);
	}
}
