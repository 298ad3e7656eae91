package jalrotor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Follows the FA_IBROKER_UNGROUPED setting: the grouping combo shows it and the account combo is
 * refilled in the new grouping.
 */
class UngroupedSettingListener implements ChangeListener
{
	private final MultipleAcctSelectionPanel panel;

	UngroupedSettingListener(MultipleAcctSelectionPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void stateChanged(ChangeEvent e)
	{
		final boolean ungrouped = MultipleAcctSelectionPanel.getSession2().uiSettings().isFaIBrokerUngrouped();
		final GroupingComboBox combo = MultipleAcctSelectionPanel.getComboAdapter(panel);
		if (combo != null && combo.isUngrouped() != ungrouped)
		{
			combo.setSelectedItem(ungrouped ? MultipleAcctSelectionPanel$GroupEnum.UN_GROUPED
					: MultipleAcctSelectionPanel$GroupEnum.GROUPED);
		}
		panel.refreshSelection();
	}
}
