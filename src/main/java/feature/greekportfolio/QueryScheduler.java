package feature.greekportfolio;

import javax.swing.SwingUtilities;

/**
 * Runs a greek portfolio's query tasks one after the other on the event thread. Once the query
 * finishes it takes no more tasks, until it is restarted.
 */
class QueryScheduler
{
	private boolean finished;

	synchronized boolean submit(QueryTask task)
	{
		if (finished)
			return false;
		SwingUtilities.invokeLater(task);
		return true;
	}

	synchronized void finish()
	{
		finished = true;
	}

	synchronized void restart()
	{
		finished = false;
	}

	synchronized boolean isFinished()
	{
		return finished;
	}
}
