package feature.greekportfolio;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/** Takes the slice amount the user typed once the slice field loses the focus. */
class SliceFocusListener extends FocusAdapter
{
	private final TimeSliceQueryController controller;

	SliceFocusListener(TimeSliceQueryController controller)
	{
		this.controller = controller;
	}

	@Override
	public void focusLost(FocusEvent e)
	{
		controller.setTimeSlice(controller.getHost().getSliceField().getInt());
		controller.getHost().refreshControls();
	}
}
