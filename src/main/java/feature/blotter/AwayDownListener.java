package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The away destinations dialog's Down button.
 */
class AwayDownListener implements ActionListener
{
	final AwayDestinationsDialog owner;

	AwayDownListener(AwayDestinationsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		AwayDestinationsDialog.doDown(owner);
	}
}
