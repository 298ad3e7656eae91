package jalrotor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stores the grouping the user chose in the grouping combo in the UI settings (whose listeners
 * regroup every account selector).
 */
class GroupingChoiceListener implements ActionListener
{
	private final MultipleAcctSelectionPanel panel;

	GroupingChoiceListener(MultipleAcctSelectionPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		final GroupingComboBox combo = MultipleAcctSelectionPanel.getComboAdapter(panel);
		MultipleAcctSelectionPanel.getSession2().uiSettings().setFaIbrokerUngrouped(combo.isUngrouped());
	}
}
