package feature.greekportfolio;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Instrument2;

import belvalio.greekportfolio.GreekContent;

/**
 * The option positions of a greek portfolio, with their greeks, and the query they are read
 * through. Queries take the positions in slices, in the order they were added.
 */
public class PortfolioSource
{
	private final QueryModel queryModel;
	private final Instrument2 currency;
	private final List<GreekEntry> positions = new CopyOnWriteArrayList<GreekEntry>();

	public PortfolioSource(GreekContent content, Instrument2 currency)
	{
		this.queryModel = new QueryModel(content);
		this.currency = currency;
	}

	public QueryModel getQueryModel()
	{
		return queryModel;
	}

	public Instrument2 getCurrency()
	{
		return currency;
	}

	public void addPosition(GreekEntry position)
	{
		positions.add(position);
	}

	public int size()
	{
		return positions.size();
	}

	/** The quantity of the whole portfolio: the positions' quantities in magnitude. */
	public double getQuantity()
	{
		double quantity = 0;
		for (GreekEntry position : positions)
			quantity += Math.abs(position.getQuantity());
		return quantity;
	}

	/** Copies of up to count positions from the index on, as entries of the owner's answer. */
	List<GreekEntry> slice(int from, int count, GreekPortfolioParts owner)
	{
		ArrayList<GreekEntry> slice = new ArrayList<GreekEntry>();
		for (int i = from; i < positions.size() && slice.size() < count; i++)
			slice.add(positions.get(i).copyFor(owner));
		return slice;
	}
}
