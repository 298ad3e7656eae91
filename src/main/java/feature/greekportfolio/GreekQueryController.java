/*
 * Base for controllers that drive a portfolio query through the host's scheduler. It holds a slice
 * counter, a running flag and at most one unsubmitted QueryTask. Subclasses supply the start, stop
 * and pause logic and the time slice. submitTask builds a task numbered from sliceCount, submits
 * it and on success records the requested amount. finishQuery finishes the scheduler, disables
 * stop, query and pause, and enables clear.
 */
package feature.greekportfolio;

import jclient.ClientApp;

import belvalio.greekportfolio.GreekContent;
import belvalio.greekportfolio.QueryClient;

import jutils.Log;
import jutils.TimeSliceManager;

public abstract class GreekQueryController implements QueryClient
{
private final GreekPortfolioHost
		owner;
private QueryTask
		queryTask;
private int
		sliceCount;
private boolean
		running;

public static ClientApp getFlowOwner()
{
	return ClientApp.getInstance();
}

public GreekPortfolioHost getHost()
{
	return owner;
}

public boolean isRunning()
{
	return running;
}

public int getSliceCount()
{
	return sliceCount;
}

public void setRunning(boolean running)
{
	this.running = running;
}

public void setSliceCount(int sliceCount)
{
	this.sliceCount = sliceCount;
}

public abstract void startQuery();
public abstract void stopQuery();
public abstract boolean isQueryDone();
public abstract void resetQuery();
public abstract void pauseQuery();
public abstract void resumeQuery();
public abstract void setTimeSlice(int second);
public abstract int getTimeSlice();

protected GreekQueryController(GreekPortfolioHost host)
{
	this.owner = host;
}
public void resetState()
{
	sliceCount = 0;
	running = false;
}
public void cancelTask()
{
	String[] flags;
	// A task is held here only when its submit failed, since submitTask clears the field after
	// every successful submit.
	if( !((flags = GreekPortfolioData.getFlags())!=null || this.queryTask!=null) )
		return;
	queryTask.cancel();
	queryTask = null;
}
public boolean hasPendingRequest()
{
	return TimeSliceManager.isValidRange(getHost().getStartTime(), getHost().getEndTime());
}
protected void submitTask(int amount)
{
	String[] flags; boolean success;
	if( (flags = GreekPortfolioData.getFlags())==null )
	{
		if( queryTask==null )
		{
			// Example: with an amount field of 1000, a remaining slice of 500 and an amount of 300
			// differ by 200, which is under 300, so running is set.
			if( Math.abs(getTimeSlice() - amount) < 0.3 *
					Math.abs(getHost().getAmountField().getInt()) )
			{
				setRunning(true);
				Log.info("change slice amount to remaining amount "+amount);
			}
			// The post-increment gives this task the current count and advances it for the next
			// task.
			queryTask = new QueryTask(this, amount, sliceCount++);
		}
	}
	success = getHost().getQueryScheduler().submit(queryTask);
	if( flags==null )
	{
		// On a failed submit the task stays in queryTask, so the next call resubmits it instead of
		// building a new one.
		if( !success )
			return;
		getHost().refreshControls();
		getHost().getQueryModel().getContent().addRequestedAmount(amount);
		getHost().getQueryModel().showRequestedAmount(getHost().getQueryModel().getContent().getRequestedAmount());
	}
	queryTask = null;
}
protected void finishQuery()
{
	String[] flags = GreekPortfolioData.getFlags();
	getHost().refreshControls();
	getHost().getQueryScheduler().finish();
	if( flags==null )
	{
		if( getHost().getQueryModel().getContent().needsSingleBatchMode() )
			getHost().getQueryModel().getContent().setQueryMode(this, GreekContent.QEURY_MODE.SINGLE_BATCH);
		getHost().getStopAction().setEnabled(false);
		getHost().getQueryAction().setEnabled(false);
		getHost().getClearAction().setEnabled(true);
		getHost().getPauseAction().setEnabled(false);
		Log.setComponentEnabled(getHost().getSettingsPanel(), false);
	}
	Log.setComponentEnabled(getHost().getOptionsPanel(), false);
}
}
