package jalrotor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands each selection of the partition combo to the combo's handler.
 */
class ComboActionListener implements ActionListener
{
	private final PartitionSelectorCombo combo;

	ComboActionListener(PartitionSelectorCombo combo)
	{
		this.combo = combo;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		combo.handler.onPartitionSelected(combo.getSelectedEntry());
	}
}
