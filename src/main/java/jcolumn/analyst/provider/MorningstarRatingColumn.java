/*
 * Rating column for the Morningstar provider, with column id 981. It gives the base column the
 * provider tick, header and tooltip texts, one market data unit and the matching overline type.
 * Unlike the base default, delayed ratings in this column do not notify the user.
 */
package jcolumn.analyst.provider;

import jtable.basic.IColumn;
import torlerel.GenericTick;
import torlerel.AnalystRatingTick;

import java.util.List;

import jclient.record.MarketDataUnit;

import jtable.overline.OverlineDataType;

import trader.common.tag.TagType;

public class MorningstarRatingColumn extends AbstractRatingColumn
{
	/**
	 * Built once and shared by every instance, because getMarketDataUnits returns this list.
	 */
	private static final List<MarketDataUnit> units = listOf( new MarketDataUnit[] { MarketDataUnit.MORNINGSTAR_RATING } );
	
	public MorningstarRatingColumn() 
	{
		super( 981 );
		setHeader( TagType.MORNINGSTAR_HEADER.getText() );
		setToolTip( TagType.MORNINGSTAR_TOOLTIP.getText() );
	}

	@Override
	protected AnalystRatingTick getRatingSource()
	{
		return GenericTick.MORNINGSTAR;
	}

	@Override
	public List<MarketDataUnit> getMarketDataUnits()
	{
		return units;
	}

	@Override
	public OverlineDataType getOverlineType() {
		return OverlineDataType.MORNINGSTAR_RATING;
	}

	@Override
	public IColumn.CellDelayDataNotifyRule getCellDelayRule( Object position)
	{
		return IColumn.CellDelayDataNotifyRule.DO_NOT_NOTIFY;
	}
}
