package jalrotor;

import jtoolbar.ToolbarButtonPanel;

import trader.action.BasicAction;
import trader.common.IconSource;

/**
 * The clear-history button beside the account history combo: a click asks to clear the history.
 */
class ClearHistoryAction extends BasicAction
{
	private final AccountSelectionDialog combo;
	private ToolbarButtonPanel component;

	ClearHistoryAction(AccountSelectionDialog combo, IconSource icon)
	{
		super("", icon);
		this.combo = combo;
	}

	/** The toolbar button that shows the action, made on first use. */
	ToolbarButtonPanel component()
	{
		if (component == null)
		{
			component = new ToolbarButtonPanel(this);
		}
		return component;
	}

	@Override
	public void onAction(java.awt.event.ActionEvent event)
	{
		combo.clearHistory();
	}
}
