package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The away destinations dialog's Up button.
 */
class AwayUpListener implements ActionListener
{
	final AwayDestinationsDialog owner;

	AwayUpListener(AwayDestinationsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		AwayDestinationsDialog.doUp(owner);
	}
}
