/*
 * Opens a deep book panel by one of two paths, picked by a flag fixed at construction. tryOpen
 * reads the owner's custom market data token and the panel context's shutdown state, and only with
 * no token and no shutdown does it call openWithLayout or openDirectly. openWithLayout gives the
 * trading window's ticket an empty or owner-created source and attaches the ticket's layout if it
 * ends up ready; openDirectly attaches the panel and sets the default source. Without a token,
 * both run onSuccess once a source is set.
 */
package feature.subscription;

import lannovio.BookPanel;
import lannovio.TradingWindow;

import jclient.Instrument2;

import trader.common.Ticket;

class DeepBookGate {
	
	private final BookPanel book;
	
	private final boolean allowed;
	
	private final Runnable onSuccess;
	
	final DeepBookManager owner;
	
	private boolean isAllowed ()
	{
		return allowed;
	}
	
	/**
	 * With a token it returns the shutdown state and opens nothing; during shutdown it returns
	 * true without opening.
	 */
	public boolean tryOpen ()
	{
		String token = DeepBookManager.customMarketData();
		boolean destroyed = this.book.getContext().isShuttingDown();
		if (token != null) return destroyed;
		if (destroyed) return true;
		return isAllowed() ? openWithLayout() : openDirectly();
	}
	
	private DeepBookGate( DeepBookManager owner, BookPanel book, boolean allowed, Runnable onSuccess )
	{
		this.owner     = owner;
		this.allowed   = allowed;
		this.onSuccess = onSuccess;
		this.book      = book;
	}
	
	public boolean openWithLayout ()
	{
		Instrument2 instrument = this.book.getInstrument();
		String token = DeepBookManager.customMarketData();
		TradingWindow tradingWindow = this.book.getTradingWindow();
		Ticket ticket = tradingWindow.getTicket();
		
		// Without a token, a ticket that is already ready returns true untouched; otherwise the
		// choice follows instrument support, e.g. a supported instrument gets the owner's empty
		// source. With a token the choice stays the ticket's readiness.
		boolean useEmptySource = ticket.isReady();
		if (token == null)
		{
			if (useEmptySource) return true;
			useEmptySource = Instrument2.isSupported( instrument );
		}
		
		ticket.setSource( useEmptySource ?
				this.owner.emptySource() : this.owner.createSource( instrument, DeepBookManager.defaultSource ) );
		
		if (token == null)
		{
			if (tradingWindow.getTicket().isReady()) this.owner.attachLayout( tradingWindow.getTicket().getLayout(), this.book );
			
			// The panel counts as opened only if setting the source left the ticket ready, yet
			// onSuccess runs either way.
			this.book.setOpened(tradingWindow.getTicket().isReady());
			
			onSuccess.run();
		}
		
		return tradingWindow.getTicket().isReady();
	}
	
	public boolean openDirectly ()
	{
		this.owner.attach( this.book );
		
		this.book.getTradingWindow().getTicket().setSource( DeepBookManager.defaultSource );
		
		onSuccess.run();
		
		return true;
	}
	
	@Override
	public boolean equals( Object o )
	{
		String token = DeepBookManager.customMarketData();
		if (token == null && o == this) return true;
		if (token == null && !(o instanceof DeepBookGate)) return false;
		
		DeepBookGate that = (DeepBookGate)o;
		
		if (token == null && this.book != that.book) return false;
		if (token != null) return this.allowed;
		
		return this.allowed == that.allowed;
	}
	
	@Override
	public int hashCode ()
	{
		return 0;
	}
}
