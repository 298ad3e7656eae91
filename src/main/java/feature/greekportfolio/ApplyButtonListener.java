package feature.greekportfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Apply button: the query takes the settings of the host's fields. */
class ApplyButtonListener implements ActionListener
{
	private final TimeSliceQueryController controller;

	ApplyButtonListener(TimeSliceQueryController controller)
	{
		this.controller = controller;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		controller.resetQuery();
		controller.setTimeSlice(controller.getHost().getSliceField().getInt());
		controller.getHost().refreshControls();
	}
}
