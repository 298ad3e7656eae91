/*
 * Collects a batch of entries for the current query task and hands them to the context together on
 * flush. handleEntry stamps each entry with the task id. It keeps the entry whose isLast() is true
 * apart and queues the rest. onFlush clears the data and re-adds the queued entries. It then
 * merges the last entry into the context's virtual entry, or uses it as that entry, publishes the
 * queued ones and sets waitingForEc. onStart hands the queue to the task. While waitingForEc is
 * set, onClear keeps the queue and handleEntry drops new entries.
 */
package feature.greekportfolio;

import java.util.ArrayList;

import jutils.Log;

// 批量查询期权相关数据的
public class GreekBatchSection extends GreekSectionBase
{
/**
 * onStart passes this list to the task and sets the field to null, so onClear must recreate it
 * before handleEntry adds to it again.
 */
private ArrayList<GreekEntry>
		pendingEntries = new ArrayList<GreekEntry>();
/**
 * Entry whose isLast() was true; onStart reads its quantity as the task count.
 */
private GreekEntry
		lastEntry;
private boolean
		waitingForEc;

public GreekBatchSection(PortfolioContext context)
{
	super(context);
}

@Override
public void onClear()
{
	String[] flags;
	if( (flags = GreekPortfolioData.getFlags())==null )
	{
		if( waitingForEc )
		{
			Log.warn("data come while previous waiting for EC");
			return;
		}
		pendingEntries = new ArrayList<GreekEntry>();
	}
	lastEntry = null;
	if( flags!=null )
		Log.warn("data come while previous waiting for EC");
}

@Override
public void onFlush()
{
	String[] flags = GreekPortfolioData.getFlags();
	QueryTask task = getContext().getQueryTask();
	if( flags==null )
	{
		if( task!=null && pendingEntries.size()>0 && lastEntry!=null )
		{
			getData().clear();
			GreekEntry virtualEc = getContext().getVirtualEntry();
			if( virtualEc!=null )
				getContext().removeEntry(virtualEc);
			for( GreekEntry pending : pendingEntries )
				getContext().addEntry(pending);
			if( virtualEc!=null )
				virtualEc.merge(lastEntry);
			else
				virtualEc = lastEntry;
			getContext().addEntry(virtualEc);
			waitingForEc = true;
			GreekEntry[] list
					= pendingEntries.toArray(new GreekEntry[pendingEntries.size()]);
			for( GreekEntry cur : list )
				cur.publish();
			return;
		}
		task = getContext().getQueryTask();
		if( task==null )
			return;
		task = getContext().getQueryTask();
	}
	task.complete();
}

@Override
public void onStart()
{
	String[] flags = GreekPortfolioData.getFlags();
	QueryTask task;
	waitingForEc = false;
	task = getContext().getQueryTask();
	if( flags==null )
	{
		if( task==null )
			return;
		getContext().getQueryTask().setCount((int) lastEntry.getQuantity());
		task = getContext().getQueryTask();
	}
	task.setEntries(pendingEntries);
	pendingEntries = null;
}

@Override
public void handleEntry(GreekEntry entry)
{
	String[] flags = GreekPortfolioData.getFlags();
	boolean waiting = waitingForEc;
	if( flags==null )
	{
		if( waiting )
			return;
		entry.setQueryId(getContext().getQueryTask().getId());
		boolean stored = entry.isLast();
		if( stored )
		{
			lastEntry = entry;
			return;
		}
		pendingEntries.add(entry);
	}
}
}
