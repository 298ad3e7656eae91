/*
 * Base table column that shows one analyst rating provider's rating for each position row.
 * Concrete subclasses supply the provider tick through getRatingSource. Display text, sort value
 * and tooltip all go through getRatingEntry, which reads the RatingConfig from the position's
 * quote or, failing that, from the instrument's quote, and then picks that provider's entry by its
 * provider id. A static options array, set at class load and shared by every instance and by
 * RatingConfig, decides whether the null-guarded paths are taken.
 */
package jcolumn.analyst.provider;

import torlerel.TorleRelBase;
import torlerel.AnalystRatingTick;

import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;

import jclient.Instrument;
import jclient.OptionQuote;
import jclient.Position;
import jclient.record.KeepAlivePreference;

import jcolumn.ColumnDefaults;
import jcolumn.TickSourceColumn;
import jcolumn.ToolTipColumn;
import jcolumn.sort.SnapshotSortableTickerColumn;

import jtable.basic.BranchFlags;
import jtable.overline.OverlineColumn;

import jutils.Log;

public abstract class AbstractRatingColumn extends SnapshotSortableTickerColumn implements TickSourceColumn, ToolTipColumn, OverlineColumn
{
	/**
	 * One renderer instance serves every rating column of every subclass.
	 */
	private static final RatingRenderer renderer;
	/**
	 * Shared by all instances and read by RatingConfig; while it is non-null, the lookups below
	 * take their null-guarded paths.
	 */
	private static Log[] options;

	static
	{
		// The class starts with a non-null four-slot array, so the guarded paths are active from
		// class load until setOptions replaces it.
		Log[] initial = new Log[4];
		renderer = new RatingRenderer();
		setOptions( initial );
	}

	protected abstract AnalystRatingTick getRatingSource();
	
	@Override
	public boolean isAvailable()
	{
		return true;
	}

	public AbstractRatingColumn( int id )
	{
		super( id, 1109, ColumnDefaults.DEFAULT_CATEGORY );
		setWidth( 60 );
		setAlignment( 2 );
	}

	@Override
	public TableCellRenderer getCellRenderer( BranchFlags branch )
	{
		return renderer;
	}

	@Override
	protected double getNumericValue( Position position )
	{
		double value;
		// With options set, a row with no rating data sorts as Double.MAX_VALUE, and so does a
		// value that Log.isValidValue rejects, so both kinds of row end up together at one end of
		// the sort.
		Log[] options = getOptions();
		RatingConfig pair = getRatingEntry( position );
		value = options != null && pair == null ? Double.MAX_VALUE : pair.getValue( getRatingSource().getProviderId() );
		return options != null && !Log.isValidValue( value ) ? Double.MAX_VALUE : value;
	}

	@Override
	protected Object getRawValue( Position position )
	{
		return getValue( position );
	}
	
	@Override
	public Object getValue( Position position )
	{
		Log[] options = getOptions();
		RatingConfig pair = getRatingEntry( position );
		// Returns the provider's rating text, or null when options are set and the row has no
		// rating data.
		return options != null && pair == null ? null : pair.getText( getRatingSource().getProviderId() );
	}

	@Override
	public String getToolTipText( BranchFlags branch, Object value, MouseEvent event )
	{
		// The value argument is cast to Position, so callers must pass the row's position here
		// rather than a cell value.
		RatingConfig entry = getRatingEntry( (Position)value );
		Log[] options = getOptions();
		return options != null && entry == null ? null : entry.getText( getRatingSource().getProviderId() );
	}

	/**
	 * Returns the rating data of the position's quote, falling back to the quote of the position's instrument.
	 */
	protected RatingConfig getRatingEntry( Position position )
	{
		RatingConfig pair;
		Log[] options = getOptions();
		Instrument instrument = position.getInstrument();
		boolean flag = Instrument.isOption( instrument );
		// With options set, option instruments never get a rating, and for other rows isSupported
		// decides from the contract.
		if( options != null )
		{
			if( flag )
				return null;
			flag = isSupported( position, position.getContract() );
		}
		if( !flag )
			return null;

		// The position's own quote is tried first, before any instrument-level fallback.
		OptionQuote quote = getPositionQuote( position );
		if( options != null )
			pair = OptionQuote.isNull( quote ) ? null : quote.getRatings();
		else
			pair = quote.getRatings();
		if( options == null )
			return pair;
		// The fallback runs only when the position quote gave no ratings, and it reads the
		// instrument's quote with KeepAlivePreference.AS_IS.
		if( pair == null )
		{
			OptionQuote instrumentQuote = instrument.getQuoteSource().getQuote( KeepAlivePreference.AS_IS );
			pair = OptionQuote.isNull( instrumentQuote ) ? null : instrumentQuote.getRatings();
		}
		return pair;
	}

	@Override
	public TorleRelBase[] getDataSources()
	{
		// The only data source is this column's provider tick, so each subclass depends on its own
		// provider alone.
		return new TorleRelBase[] { getRatingSource() };
	}

	/**
	 * Replaces the array for all columns and for RatingConfig at once; passing null turns off
	 * every guarded path.
	 */
	public static void setOptions( Log options[] )
	{
		AbstractRatingColumn.options = options;
	}
	
	public static Log[] getOptions()
	{
		return options;
	}

	/** The overline data of the rating provider; market data by default. */
	public jtable.overline.OverlineDataType getOverlineType()
	{
		return jtable.overline.OverlineDataType.MARKET_DATA;
	}

	@Override
	public jtable.overline.OverlineDataType getOverlineDataType()
	{
		// Delegates so that subclasses override getOverlineType to name their provider's overline
		// data.
		return getOverlineType();
	}

	/** Whether a delayed rating tells the user so. */
	public jtable.basic.IColumn.CellDelayDataNotifyRule getCellDelayRule( Object position )
	{
		return jtable.basic.IColumn.CellDelayDataNotifyRule.NOTIFY;
	}

	@Override
	public Object getCellDelayNotifyRule( Object row )
	{
		// Delegates to getCellDelayRule, which subclasses override.
		return getCellDelayRule( row );
	}

	/** Whether the provider rates the contract; any known contract by default. */
	protected boolean isSupported( Position position, jclient.Instrument2 contract )
	{
		return contract != null;
	}
}
