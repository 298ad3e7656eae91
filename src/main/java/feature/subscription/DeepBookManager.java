package feature.subscription;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lannovio.BookPanel;

import jclient.Instrument2;
import jclient.record.DepthRecord;
import jclient.record.RecordSource;

import jcolumn.Layout;

/**
 * Watches how many deep books the user opens: the limit is the most that the user may have open
 * at once.
 */
class DeepBookManager
{
	/** The source of deep book data: the depth of one instrument, drawn from a base source. */
	static final class DepthSource implements RecordSource<DepthRecord>
	{
		private final Instrument2 instrument;
		private final RecordSource<?> base;
		
		DepthSource( Instrument2 instrument, RecordSource<?> base )
		{
			this.instrument = instrument;
			this.base = base;
		}
	}
	
	/** The market data farm's deep data, for books that open without a layout. */
	static final RecordSource<DepthRecord> defaultSource = new DepthSource( Instrument2.NONE, null );
	
	/** Guard value of the obfuscated original; nothing sets it, so books open normally. */
	private static String customMarketData;
	
	private final int limit;
	
	private final RecordSource<DepthRecord> emptySource = new DepthSource( Instrument2.NONE, defaultSource );
	
	/** The open deep books, each with the layout it opened with (the book itself for none). */
	private final Map<BookPanel, Object> books = new ConcurrentHashMap<BookPanel, Object>();
	
	DeepBookManager( int limit )
	{
		this.limit = limit;
	}
	
	int getLimit ()
	{
		return limit;
	}
	
	static String customMarketData ()
	{
		return customMarketData;
	}
	
	/** A source that carries no instrument's depth. */
	RecordSource<DepthRecord> emptySource ()
	{
		return emptySource;
	}
	
	RecordSource<DepthRecord> createSource( Instrument2 instrument, RecordSource<?> base )
	{
		return new DepthSource( instrument, base );
	}
	
	/** Counts the book among the open deep books. */
	void attach( BookPanel book )
	{
		books.putIfAbsent( book, book );
	}
	
	/** Counts the book among the open deep books, with the layout of its ticket. */
	void attachLayout( Layout layout, BookPanel book )
	{
		books.put( book, layout == null ? book : layout );
	}
	
	/** How many deep books are open, against the limit. */
	int getOpenCount ()
	{
		return books.size();
	}
}
