package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The away destinations dialog's Delete button.
 */
class AwayDeleteListener implements ActionListener
{
	final AwayDestinationsDialog owner;

	AwayDeleteListener(AwayDestinationsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		AwayDestinationsDialog.doDelete(owner);
	}
}
