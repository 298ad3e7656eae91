/*
 * Runs the portfolio query in time slices through a QueryTimeSlices manager, and reports the
 * manager's remaining amount as the time slice. startQuery switches the content to time-slice mode
 * and restarts the scheduler if the manager has not started. resetQuery copies the start time,
 * total amount, interval and pause settings from the host into the manager. stopQuery stops the
 * manager and re-enables querying only while slices remain. The constructor wires listeners to the
 * slice field's focus and to the apply button.
 */
package feature.greekportfolio;

import belvalio.greekportfolio.GreekContent;

import jutils.AbstractTimeSliceManager;
import jutils.ProgressIndicator;
import jutils.TimeSliceManager;

import trader.action.TraderAction;

public class TimeSliceQueryController extends GreekQueryController
{
private final TimeSliceManager timeSliceManager
		= new QueryTimeSlices(this);
public TimeSliceQueryController(GreekPortfolioHost host)
{
	super(host);
	getHost().getSliceField().addFocusListener(new SliceFocusListener(this));
	getHost().getApplyButton().addActionListener(new ApplyButtonListener(this));
}
@Override
public int getTimeSlice()
{
	return timeSliceManager.getRemainingAmount();
}
@Override
public void resetState()
{
	timeSliceManager.reset();
	super.resetState();
}
@Override
public void startQuery()
{
	String[] flags = GreekPortfolioData.getFlags();
	boolean timeSlice = getHost().getQueryModel().getContent().isTimeSliceMode();
	if( flags==null )
	{
		if( !timeSlice )
			getHost().getQueryModel().getContent().setQueryMode(this, GreekContent.QEURY_MODE.TIME_SLICE);
		if( !timeSliceManager.isStarted() )
			getHost().getQueryScheduler().restart();
		timeSliceManager.start(true);
	}
}
@Override
public void stopQuery()
{
	String[] flags;
	if( !((flags = GreekPortfolioData.getFlags())!=null
			|| timeSliceManager.getStatus()!= AbstractTimeSliceManager.STATUS.INACTIVE) )
		return;
	if( flags==null )
		getHost().refreshControls();
	timeSliceManager.stop(true);
	TraderAction queryButton = getHost().getQueryAction();
	boolean flag = timeSliceManager.isFinished();
	flag = flags!=null ? flag : !flag;
	queryButton.setEnabled(flag);
}
@Override
public void resetQuery()
{
	timeSliceManager.setStartTime(getHost().getStartTime());
	String[] flags = GreekPortfolioData.getFlags();
	timeSliceManager.setTotalAmount(getHost().getAmountField().getInt());
	timeSliceManager.setInterval(getHost().getInterval());
	// A ticked box gives a long pause of 55 and a short pause of 20, or 1 each when getFlags() is
	// non-null; an unticked box gives 0.
	timeSliceManager.setLongPause(getHost().getLongPauseBox().isSelected() ? (flags==null ? 55 : 1) : 0);
	timeSliceManager.setShortPause(getHost().getShortPauseBox().isSelected() ? (flags==null ? 20 : 1) : 0);
}
@Override
public boolean isQueryDone()
{
	String[] flags = GreekPortfolioData.getFlags();
	boolean done = timeSliceManager.isFinished();
	// Counts as done when all slices are finished or the manager is inactive.
	done = (flags == null) ? done || timeSliceManager.getStatus()==
			AbstractTimeSliceManager.STATUS.INACTIVE : done;
	return done;
}
@Override
public void pauseQuery()
{
	String[] flags;
	ProgressIndicator indicator
			= getHost().getProgressIndicator();
	// The bar shows 100 while running is set, and the manager's progress otherwise.
	int barValue = (flags = GreekPortfolioData.getFlags())!=null ? timeSliceManager.getProgress() :
			isRunning() ? 100 : timeSliceManager.getProgress();
	indicator.setValue(barValue);
}
@Override
public void resumeQuery()
{
	String[] flags = GreekPortfolioData.getFlags();
	if( flags!=null || getHost().getQueryModel().getContent().isTimeSliceMode() )
	{
		// A restart is requested only in time-slice mode, and only when the host's start time or
		// amount differs from what the manager holds.
		if( flags!=null || (getHost().getStartTime() != timeSliceManager.getStartTime())
				|| getHost().getAmountField().getInt() != timeSliceManager.getTotalAmount() )
			getHost().restartQuery();
	}
}
@Override
public void setTimeSlice(int second)
{
	timeSliceManager.setSliceAmount(second);
}
@Override
public boolean hasPendingRequest()
{
	String[] flags = GreekPortfolioData.getFlags();
	boolean pending = super.hasPendingRequest();
	if( flags==null )
	{
		if( !pending )
			return false;
		// Besides the base class's time-range check, a pending request needs a valid value in the
		// slice field.
		pending = TimeSliceManager.isValidSlice(getHost().getSliceField()
				.getInt());
	}
	return pending;
}

static TimeSliceManager getTimeSliceManagerOf(TimeSliceQueryController controller)
{
	return controller.timeSliceManager;
}
}
