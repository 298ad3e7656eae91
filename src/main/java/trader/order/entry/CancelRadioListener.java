package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Choosing "cancelled" for the other orders of an OCA group implies overfill protection: the box
 * is checked and locked.
 */
class CancelRadioListener implements ActionListener
{
	final OcaPanel panel;

	CancelRadioListener(OcaPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		panel.getOverfillBox().setSelected(true);
		panel.getOverfillBox().setEnabled(false);
	}
}
