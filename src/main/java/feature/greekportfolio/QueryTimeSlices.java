package feature.greekportfolio;

import javax.swing.SwingUtilities;

import jutils.AbstractTimeSliceManager;
import jutils.TimeSliceManager;

/**
 * The time slices of a greek portfolio query: each slice submits a task for its amount; the end of
 * the slices finishes the query.
 */
class QueryTimeSlices extends TimeSliceManager
{
	private final TimeSliceQueryController controller;

	QueryTimeSlices(TimeSliceQueryController controller)
	{
		this.controller = controller;
	}

	@Override
	protected void executeSlice(int sliceSize)
	{
		controller.submitTask(sliceSize);
		addProgress(sliceSize);
	}

	@Override
	protected void onStatusChanged(AbstractTimeSliceManager.STATUS status)
	{
		SwingUtilities.invokeLater(status == AbstractTimeSliceManager.STATUS.FINISHED
				? controller::finishQuery : controller.getHost()::refreshControls);
	}
}
