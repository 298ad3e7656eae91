/*
 * Keeps the first and second filters of a quote, both starting at NONE; setting the second filter
 * triggers the owning quote's refresh, so its remaining quantity follows the new filter.
 */
package feature.cttscan;

import jutils.Log;

/** Holds the {@link FirstFilter} and {@link SecondFilter} of a {@link CTTQuote}. */
public abstract class FilterHolder implements QuoteFilters, CttQuoteDisplay
{
	private FirstFilter firstFilter;
	private SecondFilter secondFilter;
	/** Refreshed when the second filter changes */
	final CTTQuote owner;
	
	protected FilterHolder(CTTQuote owner) 
	{
		this.owner = owner;
		firstFilter = FirstFilter.NONE;
		secondFilter = SecondFilter.NONE;
	}
	
	@Override
	public FirstFilter getFirstFilter() 
	{
		return firstFilter;
	}
	
	@Override
	public SecondFilter getSecondFilter() 
	{
		return secondFilter;
	}
	
	@Override
	public void setFirstFilter(FirstFilter first) 
	{
		firstFilter = first;
	}

	@Override
	public void setSecondFilter(SecondFilter second) 
	{
		secondFilter = second;
		// Must come after the assignment, since refresh reads the new second filter's quantity.
		owner.refresh();
	}
	
	@Override
	public CttQuoteDisplay asView() 
	{
		return this;
	}

	@Override
	public boolean isValidPrice2(double price) 
	{
		// Zero or negative prices fail here, before the owner's side compares them.
		return Log.isValid(price) && price > 0 && CTTQuote.getSide(owner).isValidPrice(getPrice(), price);
	}
}
