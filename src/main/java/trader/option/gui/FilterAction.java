package trader.option.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Run when the user picks in a selector of a filter panel: the values picked become the filter of
 * the selector's key.
 */
public abstract class FilterAction implements ActionListener
{
	private final OptionChainFilterPanel panel;
	private final String key;

	protected FilterAction(OptionChainFilterPanel panel, String key)
	{
		this.panel = panel;
		this.key = key;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() instanceof ChainFilterSelector)
		{
			panel.filterChanged(key, ((ChainFilterSelector) e.getSource()).getSelection());
		}
	}
}
