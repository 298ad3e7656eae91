package jalrotor;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Tells an account selector that its combo's items changed, so the combo measures itself again.
 */
class ListDataHandler implements ListDataListener
{
	private final MultipleAcctSelectionPanel panel;

	ListDataHandler(MultipleAcctSelectionPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void intervalAdded(ListDataEvent e)
	{
		panel.onContentChanged();
	}

	@Override
	public void intervalRemoved(ListDataEvent e)
	{
		panel.onContentChanged();
	}

	@Override
	public void contentsChanged(ListDataEvent e)
	{
		// A new selection alone fires this with index -1; only a change of items counts.
		if (e.getIndex0() >= 0)
		{
			panel.onContentChanged();
		}
	}
}
