package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Choosing "reduced in size" for the other orders of an OCA group unlocks the overfill protection
 * box, which keeps its state.
 */
class ReduceRadioListener implements ActionListener
{
	final OcaPanel panel;

	ReduceRadioListener(OcaPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		panel.getOverfillBox().setEnabled(true);
	}
}
