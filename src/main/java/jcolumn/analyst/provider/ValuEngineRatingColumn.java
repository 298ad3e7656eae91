/*
 * Rating column for the ValuEngine provider, with column id 972. It gives the base column the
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

public class ValuEngineRatingColumn extends AbstractRatingColumn
{
	/**
	 * Built once and shared by every instance, because getMarketDataUnits returns this list.
	 */
	private static final List<MarketDataUnit> units = listOf( new MarketDataUnit[] { MarketDataUnit.VALUENGINE_RATING } );

	public ValuEngineRatingColumn()
	{
		super( 972 );
		setWidth( 60 );
		setHeader( TagType.VALUENGINE_HEADER.getText() );
		setToolTip( TagType.VALUENGINE_TOOLTIP.getText() );
	}

	@Override
	protected AnalystRatingTick getRatingSource()
	{
		return GenericTick.VALUENGINE;
	}

	@Override
	public List<MarketDataUnit> getMarketDataUnits()
	{
		return units;
	}

	@Override
	public OverlineDataType getOverlineType() {
		return OverlineDataType.VALUENGINE_RATING;
	}

	@Override
	public IColumn.CellDelayDataNotifyRule getCellDelayRule( Object position )
	{
		return IColumn.CellDelayDataNotifyRule.DO_NOT_NOTIFY;
	}
}
