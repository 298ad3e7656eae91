package feature.cttscan;

import jclient.ClientApp;
import jclient.OpenOrder;

import jutils.Log;
import jutils.Observable2;
import jutils.Observer2;

import trader.common.tag.TagType;

/** Holds the details of a quote from the CTT together with the state derived from them.
 * It acts as its own {@link FirstFilter} and {@link SecondFilter} until others are set. */
public class CTTQuote implements FirstFilter, SecondFilter, QuoteFilters 
{
	/** Observers of this object, notified by {@link #refresh()}. */
	private final Observable2<CTTQuote> listeners = new Observable2<CTTQuote>(this);
	private final FilterHolder holder;
	private final QuoteFilters relay;
	private final int quantity;
		
	/** The MATS size if MATS is enabled, else the IBCo size */
	private final int matsSize;
	private final int ibcoSize;
	private final int dealerSize;
	private final double price;  
	/** The MATS price if there is one, else the IBCo price, rounded by the market rules */
	private final double roundedPrice;
	private final double ibcoPrice;
	private final double dealerPrice;
	private final boolean hasMatsPrice;
	private final boolean hasIbcoPrice;
	private final boolean matsEnabled;
	private final CTTOrderSide side;
	private final CTTState state;


	
	/** Creates a query on the supplied quote */
	CTTQuote(OpenOrder quote) {
		
		// Created first because the filter setters and refresh() at the end of the constructor go
		// through the holder.
		holder = new DefaultFilterHolder(this);
		
		relay = new FilterRelay(this);
		
		quantity = quote.getSize();
		
		price = quote.getPrice();

		// Without a book the side is NONE; otherwise sell quotes are SELL and all others BUY.
		side = quote.getMarketData().getBook() == null ? CTTOrderSide.NONE : (quote.isSell() ? CTTOrderSide.SELL : CTTOrderSide.BUY);
		
		hasMatsPrice = side.hasMATSPrice(quote.getMarketData());
		hasIbcoPrice = side.hasIBCOPrice(quote.getMarketData());

		matsEnabled = side.hasMATSPrice(quote.getMarketData());
		ibcoPrice = side.ibcoPrice(quote.getMarketData());

		// Uses the MATS price when the side reports one, otherwise the IBCo price; only the chosen
		// value is rounded.
		roundedPrice = quote.getMarketRules().roundPrice(hasMatsPrice ? side.mATSPrice(quote.getMarketData()) : ibcoPrice);
		dealerPrice = side.dealerPrice(quote.getMarketData());
		
		ibcoSize = side.ibcoSize(quote.getMarketData());
		// Falls back to the IBCo size, so with MATS off STATE_2 cannot arise. With quantity 300,
		// IBCo size 200 and MATS size 500 the state is STATE_2; quantity 100 gives STATE_1 and 600
		// gives STATE_3. An invalid quantity or dealer size gives UNKNOWN before these checks.
		matsSize = matsEnabled ? side.mATSSize(quote.getMarketData()) : ibcoSize;
		dealerSize = side.dealerSize(quote.getMarketData());
		
		// Work out the state of this object
		if (!Log.isValid(dealerSize) || !Log.isValid(quantity))
			state = CTTState.UNKNOWN;
		else if (!ClientApp.getInstance().getSettings().isNewCttStyle())
			state = CTTState.STATE_OLD_STYLE;
		else if (quantity <= ibcoSize && quantity <= matsSize)
			state = CTTState.STATE_1;
		else if (quantity > ibcoSize && quantity <= matsSize)
			state = CTTState.STATE_2;
		else if (quantity > matsSize)
			state = CTTState.STATE_3;
		else
			state = CTTState.UNKNOWN;
		
		// Must stay after every field assignment: setting the second filter refreshes through the
		// holder, which reads quantity. As its own second filter the quote starts with remaining
		// at 0.
		setFirstFilter(this);
		setSecondFilter(this);
		refresh();
	}
	
	static CTTOrderSide getSide(CTTQuote quote) 
	{
		return quote.side;
	}

	@Override
	public int getQuantity() 
	{
		return quantity;
	}
	
	public int getMatsSize() 
	{
		return matsSize;
	}
	
	public int getIbcoSize() 
	{
		return ibcoSize;
	}
	
	public int getDealerSize() 
	{
		return dealerSize;
	}
	
	/* The part of the quantity not covered by the second filter. */

	private int remaining;
	

	public int getRemaining() 
	{
		return remaining;
	}
	
	public boolean hasMatsPriceFlag()
	{
		return hasMatsPrice;
	}
	
	public boolean hasIbcoPriceFlag()
	{
		return hasIbcoPrice;
	}
	
	@Override
	public double getPrice() 
	{
		return price;
	}
	
	public double getRoundedPrice() 
	{
		return roundedPrice;
	}
	
	public double getIbcoPrice() 
	{
		return ibcoPrice;
	}
	
	public double getDealerPrice() 
	{
		return dealerPrice;
	}

	public boolean isMatsEnabled() 
	{
		return matsEnabled;
	}

	public CTTState getState() 
	{
		return state;
	}

	@Override
	public FirstFilter getFirstFilter() 
	{
		return holder.getFirstFilter();
	}

	@Override
	public SecondFilter getSecondFilter() 
	{
		return holder.getSecondFilter();
	}
	
	public QuoteFilters getRelay() 
	{
		return relay;
	}

	/** Adds an observer that is notified by {@link #refresh()}. */
	public void addListener(Observer2<CTTQuote> listener) 
	{
		listeners.addObserver(listener);
	}

	public void notifyListeners()
	{
		listeners.fireChanged();
	}

	public void refresh() 
	{
		// Remaining is floored at 0: quantity 500 with a filter quantity of 200 gives 300, and 700
		// gives 0.
		remaining = Math.max(0, quantity - getSecondFilter().getQuantity());
		
		// An oversized filter quantity still updates remaining but notifies no observers.
		if (getSecondFilter().getQuantity() > quantity)
			return;
		
		listeners.notifyObservers();
	}

	/** Returns the tag for this quote, depending on whether MATS is enabled. */
	public String getTag() 
	{
		return isMatsEnabled() ? TagType.CW.getValue() : TagType.C3.getValue();
	}

	@Override
	public void setFirstFilter(FirstFilter entry) 
	{
		holder.setFirstFilter(entry);
	}

	@Override
	public void setSecondFilter(final SecondFilter qty) 
	{
		holder.setSecondFilter(qty); 
	}

	@Override
	public CttQuoteDisplay asView() 
	{
		// Returns the holder, not the quote.
		return holder;
	}
}
