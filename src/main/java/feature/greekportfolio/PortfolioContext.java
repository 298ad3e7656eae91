package feature.greekportfolio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jclient.Instrument2;

import belvalio.greekportfolio.GreekContent;

/**
 * Takes the answers of a greek portfolio's queries through its sections: each answer clears them,
 * hands them its entries, flushes them, then starts the hand-off of the batch to its task. It keeps
 * the entries and the running total (the virtual entry) of the answers.
 */
class PortfolioContext implements GreekPortfolioData
{
	private final GreekPortfolioParts model;
	private final PortfolioSource source;
	private final List<GreekSectionBase> sections;
	private final ArrayList<GreekEntry> entries = new ArrayList<GreekEntry>();
	private GreekEntry virtualEntry;
	private QueryTask queryTask;
	private int taken;

	PortfolioContext(GreekPortfolioParts model, PortfolioSource source)
	{
		this.model = model;
		this.source = source;
		this.sections = Arrays.<GreekSectionBase>asList(new GreekImmediateSection(this), new GreekValuesSection(this),
				new GreekBatchSection(this));
	}

	GreekPortfolioParts getContractModel()
	{
		return model;
	}

	PortfolioSource getPosition()
	{
		return source;
	}

	QueryTask getQueryTask()
	{
		return queryTask;
	}

	GreekEntry getVirtualEntry()
	{
		return virtualEntry;
	}

	List<GreekEntry> getEntries()
	{
		return entries;
	}

	/** The first total added becomes the running total; later totals are merged into it. */
	void addEntry(GreekEntry entry)
	{
		entries.add(entry);
		if (entry.isLast() && virtualEntry == null)
			virtualEntry = entry;
	}

	void removeEntry(GreekEntry entry)
	{
		entries.remove(entry);
	}

	@Override
	public void clear()
	{
		entries.clear();
	}

	/** Starts over: no entries, no total, the positions read from the first on. */
	void reset()
	{
		entries.clear();
		virtualEntry = null;
		taken = 0;
	}

	/** The next positions of the portfolio, up to amount of them. */
	List<GreekEntry> nextSlice(int amount)
	{
		List<GreekEntry> slice = source.slice(taken, amount, model);
		taken += slice.size();
		return slice;
	}

	void deliver(QueryTask task, List<GreekEntry> answer)
	{
		queryTask = task;
		for (GreekSectionBase section : sections)
			section.onClear();
		for (GreekEntry entry : answer)
			for (GreekSectionBase section : sections)
				section.handleEntry(entry);
		for (GreekSectionBase section : sections)
			section.onFlush();
		for (GreekSectionBase section : sections)
			section.onStart();
		queryTask = null;
	}

	@Override
	public Instrument2 getCurrency()
	{
		return source.getCurrency();
	}

	@Override
	public GreekContent getPortfolioQuery()
	{
		return source.getQueryModel().getContent();
	}

	@Override
	public void reload()
	{
		model.getHost().restartQuery();
	}
}
