package feature.greekportfolio;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One query of a greek portfolio: asks for the next amount of its positions and hands the answer,
 * closed by its total, to the portfolio's context. The batch section then hands it the answer's
 * entries and count; without entries it is completed at once.
 */
class QueryTask implements Runnable
{
	private static final AtomicInteger nextId = new AtomicInteger(1);

	private final GreekQueryController controller;
	private final int amount;
	private final int index;
	private final int id = nextId.getAndIncrement();
	private volatile boolean cancelled;
	private volatile boolean completed;
	private ArrayList<GreekEntry> entries;
	private int count;

	QueryTask(GreekQueryController controller, int amount, int index)
	{
		this.controller = controller;
		this.amount = amount;
		this.index = index;
	}

	@Override
	public void run()
	{
		if (cancelled)
			return;
		GreekPortfolioParts model = controller.getHost().getModel();
		List<GreekEntry> answer = model.getContext().nextSlice(amount);
		answer.add(GreekEntry.total(model, answer));
		model.getContext().deliver(this, answer);
	}

	int getId()
	{
		return id;
	}

	int getAmount()
	{
		return amount;
	}

	int getIndex()
	{
		return index;
	}

	void cancel()
	{
		cancelled = true;
	}

	boolean isCancelled()
	{
		return cancelled;
	}

	void complete()
	{
		completed = true;
	}

	/** Whether the answer has been handed over, with its entries or without any. */
	boolean isCompleted()
	{
		return completed || entries != null;
	}

	void setEntries(ArrayList<GreekEntry> entries)
	{
		this.entries = entries;
	}

	ArrayList<GreekEntry> getEntries()
	{
		return entries;
	}

	void setCount(int count)
	{
		this.count = count;
	}

	int getCount()
	{
		return count;
	}
}
